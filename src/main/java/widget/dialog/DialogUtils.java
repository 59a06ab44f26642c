/*
 * Shows the app's standard dialogs and keeps weak handles to each one so a single call can close
 * them all. Tip, picker, check-task and menu dialogs are built as fragment dialogs and shown
 * through the caller's FragmentManager. showCustomDialogMenu instead builds a plain CustomDialog.
 * Each show method builds the dialog, binds its views and click handlers inside a
 * ViewConvertListener, shows it, and then records a WeakReference in BASE_DIALOGS or
 * CUSTOM_DIALOGS. dismissDialog walks both lists and closes every dialog still reachable. All
 * state sits on the one instance from getInstance and in static lists, so it is shared by every
 * caller.
 */
package widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jslifelibary.R;

import entity.work.MerchantList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import widget.WheelView;
import widget.pickerview.adapter.ArrayWheelAdapter;
import widget.pickerview.listener.IPickerViewData;
import widget.recycle.BaseDecoration;

/**
 * Dialog 工具类
 */
public class DialogUtils {
    /**
     * Weak references let dialogs be garbage-collected once the fragment manager drops them, while
     * dismissDialog can still close the ones that are alive; both lists are static and shared by
     * all callers.
     */
    private static final ArrayList<WeakReference<BaseFragmentDialog>> BASE_DIALOGS = new ArrayList<>();
    private static final ArrayList<WeakReference<CustomDialog>> CUSTOM_DIALOGS = new ArrayList<>();

    /**
     * Holds the last item tapped in a custom dialog menu; it lives on the singleton and is not
     * reset per dialog, so confirm or cancel reports the previous selection, or this initial empty
     * MenuItem if nothing was tapped yet.
     */
    private MenuItem mMenuItem = new MenuItem();

    /**
     * The JVM creates INSTANCE only when getInstance first touches Holder, and class
     * initialization runs once, so every caller gets the same object.
     */
    private static class Holder {
        private static final DialogUtils INSTANCE = new DialogUtils();
    }

    public static DialogUtils getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * @Description 带有取消按钮
     */
    public void showTwoBtnDialog(FragmentActivity activity, final String content, final ViewCofirmCancelListener
            listener) {
        // Builds the two-button tip dialog from dialog_tip: convertView binds the message and both
        // buttons, and show attaches it to the activity's FragmentManager, returning the instance
        // tracked below.
        BaseFragmentDialog dialog = CommonFragmentDialog.newInstance()
                .setLayoutId(R.layout.dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
                        // The message view is an EditText that is made non-focusable, so it only
                        // displays text; whatever it holds is what onConfirm receives.
                        AppCompatEditText editText = holder.getView(R.id.message);
                        editText.setFocusable(false);//失去焦点
                        editText.setFocusableInTouchMode(false);//不可编辑状态
                        // With a null or empty content the layout's own text for the message view
                        // stays in place.
                        if (!TextUtils.isEmpty(content)) {
                            editText.setText(content);
                        }
                        // Showing the divider view and the cancel button is what sets this variant
                        // apart from the single-button showDialog, which hides both.
                        holder.getView(R.id.view_dialog).setVisibility(View
                                .VISIBLE);
                        holder.getView(R.id.cancel).setVisibility(View.VISIBLE);
                        AppCompatTextView view = holder.getView(R.id.confirm);
                        holder.setOnClickListener(R.id.confirm, new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // The text is trimmed before delivery, so a content of "  ok
                                    // " arrives as "ok".
                                    listener.onConfirm(editText.getText()
                                            .toString().trim());
                                }
                                // The dialog closes after the callback even when no listener was
                                // given.
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onCancel();
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmout(0.75f)
                .setOutCancel(false)
                .show(activity
                        .getSupportFragmentManager());
        // Only a weak handle is kept, so tracking does not hold the dialog in memory after it
        // closes.
        WeakReference<BaseFragmentDialog> baseFragmentDialog = new
                WeakReference<>(dialog);
        BASE_DIALOGS.add(baseFragmentDialog);
    }

    public void showDialog(FragmentActivity activity, final String content,
                           final ViewCofirmCancelListener
                                   listener) {
        // Delegates to the four-argument showDialog, passing a fixed label as the confirm button
        // text.
        showDialog(activity, content, "\u786e\u5b9a", listener);
    }

    /**
     * Single-button tip dialog: same layout and message handling as showTwoBtnDialog, but only
     * confirm is shown and its label can be replaced.
     */
    public void showDialog(FragmentActivity activity, final String content, String btnText, final ViewCofirmCancelListener
            listener) {
        BaseFragmentDialog dialog = CommonFragmentDialog.newInstance()
                .setLayoutId(R.layout.dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
                        AppCompatEditText editText = holder.getView(R.id.message);
                        editText.setFocusable(false);//失去焦点
                        editText.setFocusableInTouchMode(false);//不可编辑状态
                        if (!TextUtils.isEmpty(content)) {
                            editText.setText(content);
                        }
                        // Hiding the divider and cancel leaves confirm as the only way out, since
                        // setOutCancel(false) is also passed.
                        holder.getView(R.id.view_dialog).setVisibility(View
                                .GONE);
                        holder.getView(R.id.cancel).setVisibility(View.GONE);

                        AppCompatTextView view = holder.getView(R.id.confirm);
                        // A null or empty btnText keeps the label from the layout.
                        if (!TextUtils.isEmpty(btnText)) {
                            view.setText(btnText);
                        }
                        holder.setOnClickListener(R.id.confirm, new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onConfirm(editText.getText()
                                            .toString().trim());
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmout(0.75f)
                .setOutCancel(false)
                .show(activity
                        .getSupportFragmentManager());
        WeakReference<BaseFragmentDialog> baseFragmentDialog = new
                WeakReference<>(dialog);
        BASE_DIALOGS.add(baseFragmentDialog);
    }

    public void showPickerItemDialog(FragmentActivity activity, MerchantList curItem, List<MerchantList> list, final JParkSettlementCofirmCancelListener
            listener) {
        try {
            // Bottom sheet with one non-cyclic WheelView over list; convertView sets the wheel up,
            // preselects curItem, and wires submit and cancel.
            BaseFragmentDialog baseFragmentDialog = CommonFragmentDialog.newInstance()
                    .setLayoutId(R.layout.pickerview_jpark)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
                            WheelView wheelView = holder.getView(R.id
                                    .company);
                            wheelView.setCyclic(false);
                            wheelView.setTextSize(21);
                            wheelView.setTextColorCenter(Color
                                    .parseColor("#333333"));
                            // The adapter reads list directly, so wheel index i corresponds to
                            // list.get(i).
                            wheelView.setAdapter(new ArrayWheelAdapter<>(list));
                            // Preselects the first entry whose company name equals curItem's; for
                            // names [A, B, C] and curItem B the wheel starts at index 1, and with
                            // no match setCurrentItem is not called.
                            if (list.size() > 0 && curItem != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    MerchantList list1 = (MerchantList) list
                                            .get(i);
                                    if (curItem.getCompanyName().equals(list1
                                            .getCompanyName())) {
                                        wheelView.setCurrentItem(i);
                                        break;
                                    }
                                }
                            }
                            holder.setOnClickListener(R.id.btnSubmit, new
                                    View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Reads the entry at the wheel's current index and
                                        // forwards it only if it is non-null; an exception from
                                        // the lookup or the cast is printed and the dialog
                                        // dismissed.
                                        if (wheelView.getAdapter().getItem
                                                (wheelView
                                                        .getCurrentItem()) !=
                                                null) {
                                            MerchantList item = (MerchantList) wheelView
                                                    .getAdapter()
                                                    .getItem(wheelView
                                                            .getCurrentItem());
                                            if (listener != null) {
                                                listener.onConfirm(item);
                                            }
                                        }
                                    } catch (Exception e) {
                                        dialog.dismiss();
                                        e.printStackTrace();
                                    }
                                    // Runs after the try, so submit always closes the dialog,
                                    // including after the catch branch has already dismissed it.
                                    dialog.dismiss();
                                }
                            });
                            holder.setOnClickListener(R.id.btnCancel, new
                                    View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel notifies the listener when present and always closes
                                    // the dialog.
                                    if (listener != null) {
                                        listener.onCancel();
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setDimAmout(0.75f)
                    .setShowBottom(true)
                    .setAnimStyle(R.style.anim_panel_up_from_bottom)
                    .setOutCancel(false)
                    .show(activity
                            .getSupportFragmentManager());
            WeakReference<BaseFragmentDialog> baseRef = new WeakReference<>
                    (baseFragmentDialog);
            BASE_DIALOGS.add(baseRef);
        } catch (Exception e) {
            // A failure while building or showing is only printed; the dialog is then not recorded
            // in BASE_DIALOGS.
            e.printStackTrace();
        }

    }

    /**
     * Same bottom wheel as showPickerItemDialog, but typed to any IPickerViewData list and with no
     * preselection; submit hands the single entry at the current index to the listener.
     */
    public void showMultipleItemDialog(FragmentActivity activity, List<? extends IPickerViewData> list, final OnMultipleItemCofirmCancelListener
            listener) {
        try {
            BaseFragmentDialog baseFragmentDialog = CommonFragmentDialog.newInstance()
                    .setLayoutId(R.layout.pickerview_jpark)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
                            WheelView wheelView = holder.getView(R.id
                                    .company);
                            wheelView.setCyclic(false);
                            wheelView.setTextSize(21);
                            wheelView.setTextColorCenter(Color
                                    .parseColor("#333333"));
                            wheelView.setAdapter(new ArrayWheelAdapter<>(list));
                            holder.setOnClickListener(R.id.btnSubmit, new
                                    View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (wheelView.getAdapter().getItem
                                                (wheelView
                                                        .getCurrentItem()) !=
                                                null) {
                                            IPickerViewData item = (IPickerViewData) wheelView
                                                    .getAdapter()
                                                    .getItem(wheelView
                                                            .getCurrentItem());
                                            if (listener != null) {
                                                listener.onConfirm(item);
                                            }
                                        }
                                    } catch (Exception e) {
                                        dialog.dismiss();
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            holder.setOnClickListener(R.id.btnCancel, new
                                    View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onCancel();
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setDimAmout(0.75f)
                    .setShowBottom(true)
                    .setAnimStyle(R.style.anim_panel_up_from_bottom)
                    .setOutCancel(false)
                    .show(activity
                            .getSupportFragmentManager());
            WeakReference<BaseFragmentDialog> baseRef = new WeakReference<>
                    (baseFragmentDialog);
            BASE_DIALOGS.add(baseRef);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showBottomMenu(FragmentActivity mActivity, List<MenuItem> datas,
                               BottomMenuFragment.OnItemClickListener
                                       listener) {
        // newInstance builds the menu from datas and show returns it as BaseFragmentDialog; the
        // cast assumes show hands back that same BottomMenuFragment, and the click listener is
        // attached only after showing.
        BaseFragmentDialog dialog = BottomMenuFragment.newInstance(datas).setMargin(14).setOutCancel
                (false)
                .show(mActivity.getSupportFragmentManager());
        ((BottomMenuFragment) dialog).setOnItemClickListener(listener);
        WeakReference<BaseFragmentDialog> baseFragmentDialog = new WeakReference<>(dialog);
        BASE_DIALOGS.add(baseFragmentDialog);

    }

    public void showDialogMenu(FragmentActivity mActivity, List<MenuItem>
            datas, DialogMenuFragment.OnDialogItemClickListener listener) {
        // Same pattern as showBottomMenu with a DialogMenuFragment and its own listener type.
        BaseFragmentDialog dialog = DialogMenuFragment.newInstance(datas).setMargin(14).setOutCancel
                (false)
                .show(mActivity.getSupportFragmentManager());
        ((DialogMenuFragment) dialog).setOnDialogItemClickListener(listener);
        WeakReference<BaseFragmentDialog> baseFragmentDialog = new WeakReference<>(dialog);
        BASE_DIALOGS.add(baseFragmentDialog);
    }

    /**
     * 无动画自定义窗口
     *
     * @param activity
     * @param datas
     * @param listener
     */
    public void showCustomDialogMenu(Activity activity, final
    List<MenuItem> datas, final DialogMenuFragment.OnDialogItemClickListener
                                             listener) {
        // Builds a CustomDialog with fixed size, style and no outside-touch cancel; the two button
        // handlers report mMenuItem, and neither one dismisses the dialog here, so closing is left
        // to the listener or dismissDialog.
        final CustomDialog.Builder builder = new CustomDialog.Builder
                (activity);
        CustomDialog dialog = builder
                .cancelTouchout(false)
                .view(R.layout.fragment_custom_dialog_menu)
                .heightDimenRes(R.dimen.dimen_275)
                .widthDimenRes(R.dimen.dimen_315)
                .style(R.style.dialog_base)
                .addViewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is invoked without a null check, so callers must pass one.
                        listener.onCancelClick(mMenuItem);
                    }
                })
                .addViewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onComfirClick(mMenuItem);
                    }
                })
                .build();
        // The menu list is looked up on the builder after build, then filled before the dialog is
        // shown.
        RecyclerView recyclerview = (RecyclerView) builder.findViewById(R.id.rl_menu);
        DialogMenuItemAdapter adapter = new DialogMenuItemAdapter(true);
        adapter.setNewInstance(datas);
        adapter.setOnDialogItemClickListener(new DialogMenuItemAdapter.
                OnDialogItemClickListener() {
            @Override
            public void onItemClick(MenuItem entity, int pos) {
                // Tapping an item only records it; nothing is reported until a button is pressed.
                mMenuItem = entity;
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(activity,
                R.color.cl_d9d9dd), 1));
        recyclerview.setAdapter(adapter);
        // The dialog is shown before being recorded, so it is tracked only after show returns.
        dialog.show();
        // Tracked weakly so dismissDialog can close it; collected entries are dropped here.
        for (int i = CUSTOM_DIALOGS.size() - 1; i >= 0; i--) {
            // Walking from the end means removing index i shifts only entries already checked.
            if (null == CUSTOM_DIALOGS.get(i).get()) {
                CUSTOM_DIALOGS.remove(i);
            }
        }
        CUSTOM_DIALOGS.add(new WeakReference<>(dialog));
    }

    public void showCheckTaskDialog(FragmentActivity activity, String content, OnCheckTaskListener
            listener) {
        try {
            // Check-task dialog: HTML content, a checkbox, and three buttons that each report the
            // checkbox state and then close the dialog.
            BaseFragmentDialog baseFragmentDialog = CommonFragmentDialog.newInstance()
                    .setLayoutId(R.layout.dialog_check_task)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {

                            // Html.fromHtml renders the content's markup, so callers may pass
                            // formatted text rather than plain text.
                            holder.setText(R.id.dialog_check_task_content, Html.fromHtml(content));

                            CheckBox checkBox = holder.getView(R.id.dialog_check_task_checkbox);

                            // Cancel and the later button behave the same: both call onCancel with
                            // the checkbox state.
                            holder.setOnClickListener(R.id.btnCancel, (v) -> {
                                if (null != listener) {
                                    listener.onCancel(checkBox
                                            .isChecked());
                                }
                                dialog.dismiss();
                            });

                            // The start button is the only path that calls onConfirm.
                            holder.setOnClickListener(R.id.dialog_check_task_start, (v) -> {
                                if (null != listener) {
                                    listener.onConfirm(checkBox
                                            .isChecked());
                                }
                                dialog.dismiss();
                            });
                            holder.setOnClickListener(R.id.dialog_check_task_later, (v) -> {
                                if (null != listener) {
                                    listener.onCancel(checkBox
                                            .isChecked());
                                }
                                dialog.dismiss();
                            });
                        }
                    })
                    .setDimAmout(0.75f)
                    .setAnimStyle(R.style.anim_panel_up_from_bottom)
                    .setOutCancel(false)
                    .show(activity
                            .getSupportFragmentManager());

            WeakReference<BaseFragmentDialog> baseRef = new WeakReference<>
                    (baseFragmentDialog);
            BASE_DIALOGS.add(baseRef);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes every tracked dialog whose reference has not been cleared; entries are left in both
     * lists after dismissing.
     */
    public void dismissDialog() {
        if (null != BASE_DIALOGS && BASE_DIALOGS.size() > 0) {
            for (WeakReference<BaseFragmentDialog> dialog : BASE_DIALOGS) {
                // get() returns null once the dialog has been collected, so such entries are
                // skipped.
                if (null != dialog.get()) {
                    dialog.get()
                            .dismiss();
                }
            }
        }
        if (null != CUSTOM_DIALOGS && CUSTOM_DIALOGS.size() > 0) {
            for (WeakReference<CustomDialog> dialog : CUSTOM_DIALOGS) {
                if (null != dialog.get()) {
                    // CustomDialog is closed through its own dismissDialog method.
                    dialog.get().dismissDialog();
                }
            }
        }
    }

    /**
     * PickerView SingleItem
     */
    public interface JParkSettlementCofirmCancelListener {
        /**
         * Receives the MerchantList entry at the wheel's current index when submit is pressed.
         */
        void onConfirm(MerchantList content);

        void onCancel();
    }

    /**
     * PickerView MultipleItem
     */
    public interface OnMultipleItemCofirmCancelListener {
        /**
         * Receives the one entry at the wheel's current index, not a set of entries.
         */
        void onConfirm(IPickerViewData content);

        void onCancel();
    }

    public interface OnCheckTaskListener {
        /**
         * Both callbacks carry whether the dialog's checkbox was ticked when the button was
         * pressed.
         */
        void onConfirm(boolean isChecked);

        void onCancel(boolean isChecked);
    }
}
