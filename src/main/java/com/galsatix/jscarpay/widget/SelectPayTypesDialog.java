/*
 * A bottom-anchored, full-width dialog for choosing one of two payment types. Builder stores
 * callbacks, and create() inflates the layout, sizes the window and wires the listeners. The two
 * radio buttons write index 0 or 1 into the builder's selectIndex. The positive button passes that
 * index to the sure callback and closes the dialog, but only once a choice exists. The negative
 * button just closes the dialog.
 */
package com.galsatix.jscarpay.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.galsatix.jscarpay.R;

public class SelectPayTypesDialog extends Dialog {
    public SelectPayTypesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * The click listeners in create() write to this builder's selectIndex field. Several dialogs
     * created from one builder therefore share one selection, and a second dialog starts with the
     * previous choice.
     */
    public static class Builder {
        private Context mContext;
        private PayTypeCallback mSureBtnListener;
        private PayTypeCallback mCancleBtnListener;
        /**
         * -1 means nothing has been chosen yet, and the confirm button is ignored while it holds.
         */
        private int selectIndex = -1;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setSureButton(PayTypeCallback sureButtonListener) {
            this.mSureBtnListener = sureButtonListener;
            return this;
        }

        public Builder setCancleButton(PayTypeCallback cancelButtonListener) {
            this.mCancleBtnListener = cancelButtonListener;
            return this;
        }

        /**
         * 创建自定义样式Dialog
         */
        public SelectPayTypesDialog create() {
            final SelectPayTypesDialog dialog = new SelectPayTypesDialog(mContext, R.style.dialog_base);

            //加载自定义的Dialog布局
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.dialog_select_pay_type, null);
            // The content view is set before the window attributes are read, so the dialog window
            // is set up with this layout.
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            //获取屏幕宽、高用
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            //获取对话框当前的参数值
            WindowManager.LayoutParams p = window.getAttributes();
            // Only the width is changed, to the full display width, and the height keeps the
            // dialog's default.
            p.width = d.getWidth();//宽度设置为屏幕
            window.setAttributes(p);//设置生效
            window.setGravity(Gravity.BOTTOM);//设置靠下显示


            RelativeLayout btn_positive = layout.findViewById(R.id.btn_positive);
            RelativeLayout btn_negative = layout.findViewById(R.id.btn_negative);
            RadioButton dialog_select_pay_way_01 = layout.findViewById(R.id.dialog_select_pay_way_01);
            RadioButton dialog_select_pay_way_02 = layout.findViewById(R.id.dialog_select_pay_way_02);

            // Only a change to checked writes the index. Unchecking never resets it, so
            // selectIndex always holds the last option that was checked.
            dialog_select_pay_way_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectIndex = 0;
                    }
                }
            });

            dialog_select_pay_way_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectIndex = 1;
                    }
                }
            });

            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no selection, a tap does nothing and the dialog stays open. A sure
                    // callback must have been set before a selection is confirmed.
                    if (selectIndex != -1) {
                        mSureBtnListener.selectPayCallback(selectIndex);
                        dialog.dismiss();
                    }
                }
            });
            btn_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }


    }












    /**
     * selectIndex is 0 for the first pay option and 1 for the second.
     */
    public interface PayTypeCallback {
        void selectPayCallback(int selectIndex);
    }
}
