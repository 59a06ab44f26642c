/*
 * Builds a notice dialog with a title, a message, one positive button and an optional custom view,
 * using the dialog_base theme and the dialog_js_notice layout. The nested Builder only records
 * settings, and create() inflates the layout, sizes the window and copies each recorded value onto
 * its view. Values left at zero, null or empty are skipped, so the layout's own defaults stay.
 * filterString turns full-width characters in the message into half-width ones before they are
 * shown. After create(), the Builder keeps the button so its text can still be changed.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jslifelibary.R;

public class JSNoticeDialog extends Dialog implements DialogInterface {

    public JSNoticeDialog(Context context) {
        super(context);
    }

    public JSNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects settings through chained setters and touches no view until create(), so the setters
     * may be called in any order before it.
     */
    public static class Builder {

        private Context mContext;
        private String mDialogTitle;
        private String mDialogMessage;
        /**
         * Colour and size fields start at 0, and 0 means not set: create() then leaves the
         * layout's colour or size unchanged, so a colour value of 0 cannot be applied through
         * these fields.
         */
        private int mBtnColor, mTitleColor;
        private int mTitleSize;
        private int mMessageColor;
        private int mMessageSize;
        /**
         * Defaults to true, and create() only calls into the dialog when it is false, so the true
         * case relies on a Dialog being cancelable by default.
         */
        private Boolean isCancelable = true;
        private String mPositiveBtnText;
        private OnClickListener mPositiveBtnListener;
        private OnDismissListener mDismissListener;
        private View contentView;
        /**
         * Assigned in create() and kept so that setPositiveBtnText can change the text on a dialog
         * that is already built.
         */
        private Button mPositiveBtn;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 设置内容
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String dialogTitle) {
            this.mDialogTitle = dialogTitle;
            return this;
        }

        /**
         * 设置标题的颜色
         */
        public Builder setTitleColor(int color) {
            this.mTitleColor = color;
            return this;
        }

        /**
         * 设置标题的文字大小
         */
        public Builder setTitleSize(int size) {
            this.mTitleSize = size;
            return this;
        }

        /**
         * 设置message的颜色
         */
        public Builder setMessageColor(int color) {
            this.mMessageColor = color;
            return this;
        }

        /**
         * 设置字体大小
         */
        public Builder setMessageSize(int size) {
            this.mMessageSize = size;
            return this;
        }

        /**
         * 用字符串ID设置标题
         */
        public Builder setTitle(int dialogTitle) {
            // Resolves the string resource at call time through the Builder's context, so the
            // stored title is plain text.
            this.mDialogTitle = mContext.getString(dialogTitle);
            return this;
        }

        /**
         * 设置内容
         */
        public Builder setMessage(String dialogMessage) {
            this.mDialogMessage = dialogMessage;
            return this;
        }

        /**
         * 用字符串ID设置内容
         */
        public Builder setMessage(int dialogMessage) {
            this.mDialogMessage = mContext.getString(dialogMessage);
            return this;
        }

        /**
         * 设置按点击外处或点击键盘上的回退键对话框是否消失
         */
        public Builder setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        /**
         * 设置按钮的颜色
         */
        public Builder setPositiveBtnColor(int color) {
            this.mBtnColor = color;
            return this;
        }

        /**
         * 设置按钮内容
         */
        public Builder setPositiveButton(String text,
                                         final OnClickListener listener) {
            this.mPositiveBtnText = text;
            this.mPositiveBtnListener = listener;
            return this;
        }

        /**
         * 对话框消失监听
         */
        public void setOnDismissListener(OnDismissListener dismissListener) {
            // Returns void, unlike the other setters, so it cannot be chained.
            mDismissListener = dismissListener;
        }

        /**
         * 设置按钮内容
         */
        public void setPositiveBtnText(String text) {
            // Precondition: create() must already have run, since mPositiveBtn is only assigned
            // there.
            mPositiveBtn.setText(text);
        }

        /**
         * 创建对话框
         */
        public JSNoticeDialog create() {
            final JSNoticeDialog dialog = new JSNoticeDialog(mContext,
                    R.style.dialog_base);

            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.dialog_js_notice, null);

            dialog.setContentView(layout);
            Window dialogWindow  = dialog.getWindow();
            Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();     //获取管理类

            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();

            // Width is 90% of the default display's width in pixels, so 1080 px gives 972; the
            // cast drops any fraction.
            attributes.width = (int)(display.getWidth() * 0.9);  //宽度为屏幕的0.9倍
            dialogWindow.setAttributes(attributes);

            TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
            mPositiveBtn = (Button) (layout.findViewById(R.id.btn));
            TextView tvMessage = (TextView) layout
                    .findViewById(R.id.dialog_message);
            if (mBtnColor != 0) {
                mPositiveBtn.setTextColor(mBtnColor);
            }
            if (mTitleColor != 0) { //显示标题
                tvTitle.setTextColor(mTitleColor);
            }
            if (mTitleSize != 0) { //显示标题
                // Sizes are applied in sp, so a value of 16 scales with the user's font setting
                // like a 16sp layout attribute.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
            }
            if (mMessageColor != 0) { //显示内容
                tvMessage.setTextColor(mMessageColor);
            }
            if (mMessageSize != 0) { //显示内容文字大小
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageSize);
            }
            // Only the false case is applied, and it turns off back-key cancelling and
            // touch-outside cancelling together.
            if (!isCancelable) { //点击返回键或点击对话框外部是否消失
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);
            }

            if (!TextUtils.isEmpty(mDialogTitle)) { //显示标题
                tvTitle.setText(mDialogTitle);
            }

            if (!TextUtils.isEmpty(mPositiveBtnText)) { //按钮内容
                mPositiveBtn.setText(mPositiveBtnText);
            }

            if (mPositiveBtnListener != null) { //按钮点击事件
                // A click closes the dialog first and then passes the dialog and BUTTON_POSITIVE
                // to the listener; with no listener the button keeps whatever behaviour the layout
                // gives it.
                mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        mPositiveBtnListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (!TextUtils.isEmpty(mDialogMessage)) {
                // The converted text is written back into the Builder, so a second create() reuses
                // it; converting it again changes nothing, because half-width output falls outside
                // the converted ranges.
                String filterDes = filterString(mDialogMessage);
                mDialogMessage = filterDes;

                tvMessage.setText(mDialogMessage);
            }
            if (contentView != null) { //自定义内容
                LinearLayout layoutContent = (LinearLayout) layout
                        .findViewById(R.id.dialog_content);
                // The custom view is added after whatever dialog_content already holds, filling
                // its width and wrapping its height.
                layoutContent.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (mDismissListener != null) {
                dialog.setOnDismissListener(mDismissListener);
            }
            dialog.setContentView(layout);

            return dialog;
        }
    }

    /**
     * 全角字符转半角
     */
    public static String filterString(String s) {
        // Maps U+3000, the ideographic space, to an ASCII space, and moves each char from U+FF01
        // to U+FF5E down by 65248 (0xFEE0) onto U+0021 to U+007E, so U+FF21, full-width A, becomes
        // 'A'. U+FF00 and U+FF5F are excluded by the strict comparisons, and they pass through
        // unchanged like all other chars.
        char[] ss = s.toCharArray();
        for (int i = 0; i < ss.length; i++) {
            char c = ss[i];
            if (c == '\u3000') {
                ss[i] = ' ';
            } else if (c > '\uFF00' && c < '\uFF5F') {
                ss[i] = (char) (c - 65248);
            }
        }
        s = new String(ss);
        return s;
    }

}
