/*
 * Builds a styled confirmation dialog from values gathered by a fluent Builder, and converts
 * full-width characters in the message to half-width ones. Callers chain the Builder setters,
 * which only store values, and then call create. create inflates the layout, sizes the window to
 * 90% of the display width, applies each stored style and text, hides the parts left unset, and
 * routes button taps to the caller's listeners with the dialog as the first argument. The message
 * can hold one clickable span that tries to place a phone call to the span's own text.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * A plain Dialog subclass; its content and behaviour come from Builder.create, which builds it
 * with the dialog_base style.
 */
public class JSDialog extends Dialog implements DialogInterface{

    public JSDialog(Context context) {
        super(context);
    }

    public JSDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds settings until create is called. Most setters return this for chaining, but the
     * listener setters and setPositiveBtnText return void. Each create call inflates a fresh
     * layout, so one Builder can produce several dialogs.
     */
    public static class Builder{
        /**
         * Texts shown by create; a null or empty title, message or positive or negative text hides
         * the matching view.
         */
        private String mDialogTitle, mPositiveBtnText, mNegativeBtnText, nNeturalBtnText,mDialogMessage;
        private DialogInterface.OnClickListener mPositiveBtnListener, mNetrualBtnListener, mNegativeBtnListener;
        private Context mContext;
        /**
         * Only a false value changes the dialog; when it is true, create keeps the platform
         * default.
         */
        private Boolean isCancelable = true;
        private DialogInterface.OnCancelListener mCancelListener;
        /**
         * Colors and sp sizes where 0 means unset, so create keeps the layout's own value; a color
         * value of 0 therefore can't be applied.
         */
        private int positiveBtnColor,negativeBtnColor,mTitleColor,mTitleSize,mMessageColor,mMessageSize;
        private DialogInterface.OnDismissListener mDismissListener;
        private String dialogWarning;
        private View.OnClickListener onClickListener;
        private View contentView;
        /**
         * The part of the message to make clickable; the same text is the number
         * URLSpanNoUnderline dials.
         */
        private String clickText;

        public Builder(Context context){
            mContext = context;
        }

        public Builder setContentView(View view){
            this.contentView = view;
            return this;
        }

        public Builder setTitle(String title){
            mDialogTitle = title;
            return this;
        }

        public Builder setTitleColor(int titleColor){
            mTitleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(int titleSize){
            mTitleSize = titleSize;
            return this;
        }

        public Builder setMessageColor(int msgColor){
            mMessageColor = msgColor;
            return this;
        }

        public Builder setMessageSize(int msgSize){
            mMessageSize = msgSize;
            return this;
        }

        public Builder setClickText(String clickText){
            this.clickText = clickText;
            return this;
        }

        public String getDialogWarning() {
            return dialogWarning;
        }

        public Builder setDialogWarning(String dialogWarning) {
            this.dialogWarning = dialogWarning;
            return this;
        }

        /**
         * The resource overloads resolve the string right away through mContext and store the
         * resulting text.
         */
        public Builder setDialogWarning(int id){
            dialogWarning = mContext.getString(id);
            return this;
        }

        public Builder setTitle(int id){
            mDialogTitle = mContext.getString(id);
            return this;
        }

        public Builder setMessage(String msg){
            mDialogMessage = msg;
            return this;
        }

        public Builder setMessage(int id){
            mDialogMessage = mContext.getString(id);
            return this;
        }

        public Builder setCancelable(boolean flag){
            isCancelable = flag;
            return this;
        }

        public Builder setPositiveBtnColor(int btnColor){
            this.positiveBtnColor =btnColor;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener){
            mPositiveBtnText = text;
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(int id, OnClickListener listener){
            mPositiveBtnText = mContext.getString(id);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener){
            mNegativeBtnText = text;
            mNegativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(int id, OnClickListener listener){
            mNegativeBtnText = mContext.getString(id);
            mNegativeBtnListener = listener;
            return this;
        }

        /**
         * Returns void, so it can't sit inside a setter chain; create attaches the listener only
         * when it is non-null.
         */
        public void setOnCancelListener(OnCancelListener listener){
            mCancelListener = listener;
        }

        public void setOnDismissListener(OnDismissListener dismissListener){
            mDismissListener = dismissListener;
        }

        /**
         * Assigned only in create, so setPositiveBtnText must be called after create; each create
         * points it at the newest dialog's button.
         */
        Button positivieBtn;
        public void setPositiveBtnText(String text){
            positivieBtn.setText(text);
        }

        public JSDialog create(){
            final JSDialog dialog = new JSDialog(mContext, R.style.dialog_base);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_jslife, null);

            dialog.setContentView(layout);

            Window win = dialog.getWindow();

            // The width is 90% of the default display width, e.g. 1080 px gives 972; the height
            // keeps the window's own value.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = (int) (display.getWidth() * 0.9);
            win.setAttributes(lp);

            TextView dialogTitle = (TextView)layout.findViewById(R.id.dialog_title);
            positivieBtn = (Button)layout.findViewById(R.id.btn_positive);
            Button negativeBtn = (Button)layout.findViewById(R.id.btn_negative);
            TextView dialogMsg = (TextView)layout.findViewById(R.id.dialog_message);


            // Each style is applied only when non-zero, leaving the layout's XML values otherwise.
            if (positiveBtnColor != 0){
                positivieBtn.setTextColor(positiveBtnColor);
            }

            if (negativeBtnColor != 0){
                negativeBtn.setTextColor(positiveBtnColor);
            }

            if (mTitleColor != 0){
                dialogTitle.setTextColor(mTitleColor);
            }

            // Sizes are applied in sp, so a value of 16 gives 16sp scaled by the user's font
            // setting.
            if (mTitleSize != 0){
                dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,mTitleSize);
            }

            if (mMessageColor != 0){
                dialogMsg.setTextColor(mMessageColor);
            }

            if (mMessageSize != 0){
                dialogMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP,mMessageSize);
            }

            // Turns off both back-press cancel and outside-touch cancel together.
            if (!isCancelable){
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);
            }

            // The title container and its text view are toggled together, so the header space
            // disappears when no title is set.
            if (!TextUtils.isEmpty(mDialogTitle)) {
                layout.findViewById(R.id.ll_dialog_title).setVisibility(View.VISIBLE);
                dialogTitle.setVisibility(View.VISIBLE);
                dialogTitle.setText(mDialogTitle);
            }else {
                layout.findViewById(R.id.ll_dialog_title).setVisibility(View.GONE);
                dialogTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mPositiveBtnText)) {
                positivieBtn.setText(mPositiveBtnText);

                // No dismiss happens here: the listener gets the dialog and BUTTON_POSITIVE and
                // must dismiss it if wanted. Without a listener, the button is shown but a tap
                // does nothing.
                if (null != mPositiveBtnListener) {
                    positivieBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPositiveBtnListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }else {
                positivieBtn.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mNegativeBtnText)) {
                negativeBtn.setText(mNegativeBtnText);
                if (null != mNegativeBtnListener) {
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNegativeBtnListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }else {
                negativeBtn.setVisibility(View.GONE);
            }

            // The button bar is hidden only when the positive, neutral and negative texts are all
            // null; this builder has no setter for the neutral text.
            if (null == mPositiveBtnText && null ==nNeturalBtnText && null ==mNegativeBtnText){
                layout.findViewById(R.id.ll_dialog_bottom).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mDialogMessage)){
                // Filtering runs before the search, so clickText is matched against the half-width
                // form of the message.
                mDialogMessage = filterString(mDialogMessage);
                if (!StringUtils.isEmpty(clickText)) {
                    // Only the first occurrence gets the span; e.g. the message "Call 12345 now"
                    // with clickText "12345" gives start 5 and end 10. clickText is expected to
                    // occur in the message, because setSpan rejects a start of -1.
                    int start = mDialogMessage.indexOf(clickText);
                    int end = start + clickText.length();

                    SpannableStringBuilder builder = new SpannableStringBuilder(mDialogMessage);
                    URLSpanNoUnderline span = new URLSpanNoUnderline(clickText, mContext);
                    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    dialogMsg.setText(builder);
                    // Without LinkMovementMethod, taps on the span would not reach its onClick.
                    dialogMsg.setMovementMethod(LinkMovementMethod.getInstance());
                }else {
                    dialogMsg.setText(mDialogMessage);
                }

            }else {
                dialogMsg.setVisibility(View.GONE);
            }

            // The view fills the content container's width and wraps its height. addView throws if
            // the view already has a parent, so one contentView serves one create call.
            if (contentView != null) {
                LinearLayout content = (LinearLayout) layout.findViewById(R.id.dialog_content);
                ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                content.addView(contentView, contentParams);
            }

            if (mCancelListener != null){
                dialog.setOnCancelListener(mCancelListener);
            }
            if (mDismissListener != null){
                dialog.setOnDismissListener(mDismissListener);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

    /**
     * Maps full-width characters to half-width ones in one pass over a char copy. The ideographic
     * space U+3000 (12288) becomes an ASCII space. Characters U+FF01..U+FF5E (65281..65374) are
     * shifted down by 65248 into ASCII 33..126, e.g. full-width 'A' 65313 becomes 65 'A'. Other
     * characters are kept, and a null input throws.
     */
    public static String filterString(String input) {
        char[] c = input.toCharArray();
        for(int i = 0; i < c.length; i++)
        {
            if(c[i] == 12288)
            {
                c[i] = (char)0x0020;
            }else if(c[i] > 65280 && c[i] < 65375)
            {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * A clickable span whose stored text is used as a phone number when it is tapped.
     */
    public static class URLSpanNoUnderline extends ClickableSpan {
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
            // Dials only when a SIM card is reported, using ACTION_CALL, which places the call
            // directly and needs the CALL_PHONE permission; otherwise it shows a short toast.
            if (SystemUtils.isHasSimCard(mContext)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mURL));
                mContext.startActivity(intent);
            }else {
                T.showShort(mContext,"手机未安装SIM卡");
            }
        }

        /**
         * Calls super first to take the default link styling, then overrides the text color with a
         * fixed ARGB value.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xff0066ff);
        }
    }
}
