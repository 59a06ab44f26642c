/*
 * Builds a styled confirmation dialog from one inflated layout. Builder setters collect text,
 * colours, sizes, gravity, buttons and listeners. create() then sizes the window to 90% of the
 * display width, shows or hides each section depending on what was set, and wires the button
 * listeners. When clickText occurs in the message, its first occurrence becomes a tappable span
 * that places a phone call to that text if a SIM card is present. Before display, the message
 * passes through filterString, which turns full-width characters into their half-width forms.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import util.StringUtils;
import util.SystemUtils;
import util.T;

public class JSCommonDialog extends Dialog implements DialogInterface {
    public JSCommonDialog(Context context) {
        super(context);
    }

    public JSCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 可点击拨号的文字样式
     */
    public static class URLSpanNoUnderline extends ClickableSpan {

        /**
         * The text shown in the span is also used as the number to call.
         */
        private final String mURL;
        private Context mContext;

        public URLSpanNoUnderline(String url, Context context) {
            mURL = url;
            mContext = context;
        }

        public String getURL() {
            return mURL;
        }

        @Override
        public void onClick(View widget) {
            //判断是否有sim卡，有sim卡才拨号
            if (SystemUtils.isHasSimCard(mContext)) {
                // ACTION_CALL places the call directly instead of opening the dialer, and Android
                // allows this only when the app holds the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getURL()));
                mContext.startActivity(intent);
            } else {
                // Without a SIM card the tap only shows a short toast and no call is attempted.
                T.showShort(mContext, "手机未安装SIM卡");
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xff0066ff);//设置字体颜色
        }
    }


    public static class Builder {
        private Context mContext;
        private String mDialogTitle;
        private String mDialogMessage;
        private String mPositiveBtnText;
        private String nNeturalBtnText;
        private String mNegativeBtnText;
        private String clickText;
        private String dialogWarning;
        private View contentView;
        /**
         * In this field and the five after it, zero means unset: create() applies a colour or size
         * only when it is non-zero, so 0 can never be chosen explicitly.
         */
        private int positiveBtnColor;
        private int negativeBtnColor;
        private int mTitleColor;
        private int mTitleSize;
        private int mMessageColor;
        private int mMessageSize;
        /**
         * A sentinel for "no gravity given", so that any real gravity value, including 0, is
         * applied by create().
         */
        private int mGravity = -9999;
        private View.OnClickListener onClickListener;
        /**
         * Assigned only inside create(), so it stays null until the first dialog is built and then
         * points at the latest dialog's button.
         */
        Button positivieBtn;
        private DialogInterface.OnClickListener mPositiveBtnListener;
        private DialogInterface.OnClickListener mNegativeBtnListener;
        private DialogInterface.OnClickListener mNetrualBtnListener;
        private DialogInterface.OnCancelListener mCancelListener;
        private DialogInterface.OnDismissListener mDismissListener;
        /**
         * Defaults to true; create() changes the dialog only when this is false and otherwise
         * leaves the theme's default behaviour.
         */
        private Boolean isCancelable = true;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setTitle(String title) {
            mDialogTitle = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            mTitleSize = size;
            return this;
        }

        public Builder setMessageColor(int color) {
            mMessageColor = color;
            return this;
        }

        public Builder setMessageSize(int size) {
            mMessageSize = size;
            return this;
        }

        public Builder setClickText(String str) {
            this.clickText = str;
            return this;
        }

        /**
         * 获取提示语
         */

        public String getDialogWarning() {
            return dialogWarning;
        }

        public Builder setDialogWarning(String dialogWarning) {
            this.dialogWarning = dialogWarning;
            return this;
        }

        /**
         * Resolves the string resource immediately through mContext, so the context must be valid
         * when this is called, not only at create().
         */
        public Builder setDialogWarning(int title) {
            this.dialogWarning = mContext.getString(title);
            return this;
        }


        public Builder setTitle(int title) {
            mDialogTitle = mContext.getString(title);
            return this;
        }

        public Builder setMessage(String message) {
            mDialogMessage = message;
            return this;
        }

        public Builder setMessage(int message) {
            mDialogMessage = mContext.getString(message);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        public Builder setPositiveBtnColor(int color) {
            this.positiveBtnColor = color;
            return this;
        }


        /**
         * The listener receives BUTTON_POSITIVE together with the dialog. The click handler does
         * not dismiss the dialog, so the listener has to call dismiss itself if it wants that.
         */
        public Builder setPositiveButton(String text, OnClickListener cancelListener) {
            mPositiveBtnText = text;
            mPositiveBtnListener = cancelListener;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener cancelListener) {
            mPositiveBtnText = mContext.getString(text);
            mPositiveBtnListener = cancelListener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener okListener) {
            mNegativeBtnText = text;
            mNegativeBtnListener = okListener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener okListener) {
            mNegativeBtnText = mContext.getString(text);
            mNegativeBtnListener = okListener;
            return this;
        }

        /**
         * Returns void, so it cannot be chained, and it must be called before create() to take
         * effect.
         */
        public void setOnCancelListener(OnCancelListener cancelListener) {
            this.mCancelListener = cancelListener;
        }

        public void setOnDismissListener(OnDismissListener dismissListener) {
            this.mDismissListener = dismissListener;
        }

        /**
         * Precondition: create() has run; otherwise positivieBtn is null and this throws a
         * NullPointerException.
         */
        public void setPositiveBtnText(String text) {
            positivieBtn.setText(text);
        }


        /**
         * Create the custom dialog
         */
        public JSCommonDialog create() {
            // instantiate the dialog with the custom Theme
            final JSCommonDialog dialog = new JSCommonDialog(mContext, R.style.dialog_base);
            // The layout is inflated with a null parent, so the root's layout parameters are not
            // used; the width is forced through the window attributes below.
            View layout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_jsmanage, null);

            dialog.setContentView(layout);

            //调整dialog宽度
            Window window = dialog.getWindow();
            Display d = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a 1080-pixel-wide display gives a dialog width of (int) (1080 * 0.9) = 972.
            params.width = (int) (d.getWidth() * 0.9);
            window.setAttributes(params);

            TextView titleTV = ((TextView) layout.findViewById(R.id.dialog_title));
            positivieBtn = (Button) (layout.findViewById(R.id.btn_positive));
            Button negativeBtn = (Button) (layout.findViewById(R.id.btn_negative));
            TextView contentTV = ((TextView) layout.findViewById(R.id.dialog_message));
            if (mGravity != -9999) contentTV.setGravity(mGravity);
            if (positiveBtnColor != 0) positivieBtn.setTextColor(positiveBtnColor);
            if (negativeBtnColor != 0) negativeBtn.setTextColor(positiveBtnColor);

            if (mTitleColor != 0) titleTV.setTextColor(mTitleColor);
            if (mTitleSize != 0) titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
            if (mMessageColor != 0) contentTV.setTextColor(mMessageColor);
            if (mMessageSize != 0) contentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageSize);

            // Clears both back-key cancelling and cancelling on an outside touch.
            if (!isCancelable) {
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);
            }
            //title
            if (!TextUtils.isEmpty(mDialogTitle)) {
                // Both the title container and the title text are shown or hidden together, so an
                // empty title leaves no gap.
                layout.findViewById(R.id.ll_dialog_title).setVisibility(View.VISIBLE);
                titleTV.setVisibility(View.VISIBLE);
                titleTV.setText(mDialogTitle);
            } else {
                layout.findViewById(R.id.ll_dialog_title).setVisibility(View.GONE);
                titleTV.setVisibility(View.GONE);
            }

            // A button with text but no listener is still shown, but clicking it does nothing.
            if (!TextUtils.isEmpty(mPositiveBtnText)) {
                positivieBtn.setText(mPositiveBtnText);
                if (mPositiveBtnListener != null) {
                    positivieBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPositiveBtnListener.onClick(dialog, BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positivieBtn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mNegativeBtnText)) {
                negativeBtn.setText(mNegativeBtnText);
                if (mNegativeBtnListener != null) {
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNegativeBtnListener.onClick(dialog, BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeBtn.setVisibility(View.GONE);
            }

            // The whole button bar is hidden only when the texts are null. An empty string hides
            // the individual buttons above but keeps the bar visible.
            if (mPositiveBtnText == null && nNeturalBtnText == null && mNegativeBtnText == null) {
                layout.findViewById(R.id.ll_dialog_bottom).setVisibility(View.GONE);
            }
            //content
            if (!TextUtils.isEmpty(mDialogMessage)) {

                // The message is converted before clickText is searched. For example, "ＡＢ" becomes
                // "AB", so a clickText written in full-width form will not be found.
                mDialogMessage = filterString(mDialogMessage);
                if (!StringUtils.isEmpty(clickText) && mDialogMessage.contains(clickText)) {
                    // Only the first occurrence becomes clickable; later repeats stay plain text.
                    int startIndex = mDialogMessage.indexOf(clickText);
                    int endIndex = startIndex + clickText.length();
                    SpannableStringBuilder sp = new SpannableStringBuilder(mDialogMessage);
                    sp.setSpan(new URLSpanNoUnderline(clickText, mContext), startIndex, endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentTV.setText(sp);
                    // The link movement method routes taps in the TextView to the ClickableSpan;
                    // without it onClick is never called.
                    contentTV.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    contentTV.setText(mDialogMessage);
                }
            } else {
                contentTV.setVisibility(View.GONE);
            }
            // A custom view is added below the message inside the dialog_content container,
            // filling its width.
            if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.dialog_content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (mCancelListener != null) {
                dialog.setOnCancelListener(mCancelListener);
            }

            if (mDismissListener != null) {
                dialog.setOnDismissListener(mDismissListener);
            }

            dialog.setContentView(layout);
            // Clears the theme's window background so that only what the inflated layout draws is
            // visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;

        }

    }

    /**
     * Maps the full-width space to an ASCII space, and shifts each character strictly between
     * 0xFF00 and 0xFF5F down by 0xFEE0. For example, 'Ａ' (0xFF21) becomes 0xFF21 - 0xFEE0 = 0x41,
     * which is 'A'. All other characters pass through unchanged. A null argument throws a
     * NullPointerException.
     */
    public static String filterString(String str) {
        char[] ca = str.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            //全角空格
            if (ca[i] == '　') {
                ca[i] = ' ';
            } else if (ca[i] > 0xFF00 && ca[i] < 0xFF5F) {
                //全角字符转半角
                ca[i] = (char) (ca[i] - 0xFEE0);
            }
        }
        // The changes are made on a copy of the characters, so the argument string itself is not
        // changed.
        String s = new String(ca);
        return s;

    }

}
