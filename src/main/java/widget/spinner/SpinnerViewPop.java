/*
 * Shows the chosen project's name and, on a tap, either opens a drop-down list of all projects
 * under itself or, with a handed popup, only reports the tap through
 * OnSpinnerClickListener.OnFinished. setData fills the view's own list, setSelectedIndexAndText
 * picks a row and shows its name, and PopupListDialog builds a new ListView and PopupWindow from
 * that list on each opening. Choosing a row sets the selection and text, dismisses the popup and
 * then reports the row's position. Opening and every dismissal of the popup are also reported to
 * the click listener.
 */
package widget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import entity.initData.ProjectBean;
import widget.spinner.listener.OnSpinnerClickListener;
import widget.spinner.listener.OnSpinnerItemClickListener;

/**
 * Title-bar project chooser: shows the selected project's name and opens a list of the projects
 * below itself. With a handed popup a tap is only reported, and the caller opens the list with
 * {@link #PopupListDialog()}.
 */
public class SpinnerViewPop extends AppCompatTextView {

    /**
     * The view's own list: setData replaces its contents, so later changes to the caller's list do
     * not reach it.
     */
    private final List<ProjectBean> data = new ArrayList<>();
    /**
     * Stays -1 until a valid index is set; PopupListDialog pre-checks a row only when this is 0 or
     * more.
     */
    private int selectedIndex = -1;
    private boolean handedPopup;
    private PopupWindow popupWindow;
    private OnSpinnerClickListener onSpinnerClickListener;
    private OnSpinnerItemClickListener onSpinnerItemClickListener;

    public SpinnerViewPop(Context context) {
        this(context, null);
    }

    public SpinnerViewPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a handed popup nothing opens here; the caller decides whether to call
                // PopupListDialog.
                if (handedPopup) {
                    if (onSpinnerClickListener != null) {
                        onSpinnerClickListener.OnFinished();
                    }
                } else {
                    PopupListDialog();
                }
            }
        });
    }

    public void setHandedPopup(boolean handedPopup) {
        this.handedPopup = handedPopup;
    }

    public void setData(List<ProjectBean> list) {
        // Clearing first means a null list leaves the chooser empty; selectedIndex and the shown
        // text are not touched here.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setSelectedIndexAndText(int index) {
        // Out-of-range indexes, including every index on an empty list, are ignored and keep the
        // previous selection and text.
        if (index < 0 || index >= data.size()) {
            return;
        }
        selectedIndex = index;
        setText(data.get(index).getProjectName());
    }

    public void setOnSpinnerClickListener(OnSpinnerClickListener listener) {
        onSpinnerClickListener = listener;
    }

    public void setOnSpinnerItemClickListener(OnSpinnerItemClickListener listener) {
        onSpinnerItemClickListener = listener;
    }

    /** Opens the project list under this view; choosing a row selects it and closes the list. */
    public void PopupListDialog() {
        // Nothing opens for an empty list, and a call while the popup is already showing does not
        // open a second one.
        if (data.isEmpty() || (popupWindow != null && popupWindow.isShowing())) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (ProjectBean bean : data) {
            names.add(bean.getProjectName());
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        // Rows are the names in list order, so a row position is also an index into data.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (selectedIndex >= 0) {
            listView.setItemChecked(selectedIndex, true);
        }
        popupWindow = new PopupWindow(listView, getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // Runs on each dismissal, whether from a row choice or an outside tap, so
        // popWindowDismissListener also follows every selection.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onSpinnerClickListener != null) {
                    onSpinnerClickListener.popWindowDismissListener();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to data because the adapter was built from data in
                // the same order.
                setSelectedIndexAndText(position);
                popupWindow.dismiss();
                if (onSpinnerItemClickListener != null) {
                    onSpinnerItemClickListener.OnFinished(position);
                }
            }
        });
        // Anchored below this view; popWindowShowListener is called only after the show request
        // has been made.
        popupWindow.showAsDropDown(this);
        if (onSpinnerClickListener != null) {
            onSpinnerClickListener.popWindowShowListener();
        }
    }
}
