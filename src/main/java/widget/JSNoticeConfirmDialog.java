/*
 * Builds a notice dialog with two message lines and up to two buttons, configured through a fluent
 * Builder. The setters only store values. create inflates the layout and sizes the window to 90%
 * of the display width. It then shows or hides each message and button from its flag, picks paired
 * or single-button backgrounds, applies non-zero colors and sp sizes, and converts message text
 * from full-width to half-width. A button tap dismisses the dialog before calling the caller's
 * listener, and the text setters for the buttons work only after create.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.jslifelibary.R;

public class JSNoticeConfirmDialog extends Dialog implements DialogInterface{

    public JSNoticeConfirmDialog(Context context) {
        super(context);
    }

    public JSNoticeConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds settings until create is called; each create inflates a fresh layout and reassigns the
     * button fields to that dialog's buttons.
     */
    public static class Builder{
        private String mCancelBtnText, mPositiveBtnText, mMessage1, mMessage2;
        private DialogInterface.OnClickListener mPositiveBtnListener, mCancelBtnListener;
        private Context mContext;
        private Boolean isCancelable = true;
        /**
         * The visibility flags default to true and are applied separately from the text, so a
         * shown message with no text keeps whatever the layout gives it.
         */
        private boolean message1Visibility = true, message2Visibility = true;
        private boolean showCancelBtn = true, showPositiveBtn = true;
        /**
         * 0 means unset, and create then keeps the layout's own color or size.
         */
        private int mPositiveBtnColor,mCancelBtnColor,mMessage1Color,mMessage1Size,mMessage2Color, mMessage2Size;
        private DialogInterface.OnDismissListener mDismissListener;
        private View.OnClickListener mMessage2Listener;
        /**
         * Assigned only in create, so setPositiveBtnText and setCancelBtnBtnText must be called
         * after create and act on the most recently created dialog.
         */
        private Button mCancelBtn, mPositiveBtn;
        public Builder(Context context){
            mContext = context;
        }

        public Builder setCancelVisibility(boolean visibility){
            showCancelBtn = visibility;
            return this;
        }

        public Builder setPositiveVisibility(boolean visibility){
            showPositiveBtn = visibility;
            return this;
        }

        public Builder setMessage1Visibility(boolean Visibility){
            message1Visibility = Visibility;
            return this;
        }

        public Builder setMessage2Visibility(boolean Visibility){
            message2Visibility = Visibility;
            return this;
        }

        public Builder setMessage1(String msg){
            mMessage1 = msg;
            return this;
        }

        public Builder setMessage1Color(int color){
            mMessage1Color = color;
            return this;
        }

        /**
         * create applies this value in sp; 0 leaves the layout size.
         */
        public Builder setMessage1Size(int unit){
            mMessage1Size = unit;
            return this;
        }

        public Builder setMessage2(String msg){
            mMessage2 = msg;
            return this;
        }

        public Builder setMessage2Color(int color){
            mMessage2Color = color;
            return this;
        }

        public Builder setMessage2Size(int unit){
            mMessage2Size = unit;
            return this;
        }

        public Builder setCancelable(boolean flag){
            isCancelable = flag;
            return this;
        }

        public Builder setPositiveBtnColor(int btnColor){
            this.mPositiveBtnColor =btnColor;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener){
            mPositiveBtnText = text;
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, OnClickListener listener){
            mCancelBtnText = text;
            mCancelBtnListener = listener;
            return this;
        }

        public Builder setMessage2Click(View.OnClickListener listener){
            mMessage2Listener = listener;
            return this;
        }

        /**
         * Returns void, so it can't sit inside a setter chain.
         */
        public void setOnDismissListener(OnDismissListener dismissListener){
            mDismissListener = dismissListener;
        }

        public void setPositiveBtnText(String text){
            mPositiveBtn.setText(text);
        }

        public void setCancelBtnBtnText(String text){
            mCancelBtn.setText(text);
        }

        public JSNoticeConfirmDialog create(){
            final JSNoticeConfirmDialog dialog = new JSNoticeConfirmDialog(mContext, R.style.dialog_base);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_js_notice_confirm, null);

            dialog.setContentView(layout);

            Window win = dialog.getWindow();

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            WindowManager.LayoutParams lp = win.getAttributes();
            // 90% of the default display width, e.g. 720 px gives 648; the height is unchanged.
            lp.width = (int) (display.getWidth() * 0.9);
            win.setAttributes(lp);

            View btnLine = layout.findViewById(R.id.btn_line);
            TextView message1 = (TextView)layout.findViewById(R.id.message1);
            if (message1Visibility){
                message1.setVisibility(View.VISIBLE);
            }else {
                message1.setVisibility(View.GONE);
            }
            mCancelBtn = (Button)layout.findViewById(R.id.btn_cancel);
            mPositiveBtn = (Button)layout.findViewById(R.id.btn_confirm);

            if (showCancelBtn) {
                mCancelBtn.setVisibility(View.VISIBLE);
            }else {
                mCancelBtn.setVisibility(View.GONE);
            }

            if (showPositiveBtn) {
                mPositiveBtn.setVisibility(View.VISIBLE);
            }else {
                mPositiveBtn.setVisibility(View.GONE);
            }

            // With both buttons shown, the divider appears and each button gets its left or right
            // corner selector. With one or none shown, both get the single-button selector, so the
            // visible button fills the bar alone.
            if (showPositiveBtn && showCancelBtn){
                btnLine.setVisibility(View.VISIBLE);
                mCancelBtn.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_bottom_left_btn_selector));
                mPositiveBtn.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_bottom_right_btn_selector));
            }else {
                btnLine.setVisibility(View.GONE);
                mCancelBtn.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_bottom_menu_btn_selector));
                mPositiveBtn.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_bottom_menu_btn_selector));
            }

            TextView message2 = (TextView) layout.findViewById(R.id.message2);

            // The click listener is attached even when message2 is then hidden, so it applies
            // whenever the view is visible.
            if (mMessage2Listener != null) {
                message2.setOnClickListener(mMessage2Listener);
            }

            if (message2Visibility){
                message2.setVisibility(View.VISIBLE);
            }else {
                message2.setVisibility(View.GONE);
            }

            if (mCancelBtnColor != 0){
                mCancelBtn.setTextColor(mCancelBtnColor);
            }

            if (mPositiveBtnColor != 0){
                mPositiveBtn.setTextColor(mPositiveBtnColor);
            }

            if (mMessage2Color != 0){
                message2.setTextColor(mMessage2Color);
            }

            if (mMessage2Size != 0){
                message2.setTextSize(TypedValue.COMPLEX_UNIT_SP,mMessage2Size);
            }

            if (mMessage1Color != 0){
                message1.setTextColor(mMessage1Color);
            }

            if (mMessage1Size != 0){
                message1.setTextSize(TypedValue.COMPLEX_UNIT_SP,mMessage1Size);
            }

            // The messages are converted to half-width before display; an empty message leaves the
            // layout's text in place.
            if (!TextUtils.isEmpty(mMessage2)) {
                message2.setText( filterString(mMessage2));
            }

            if (!TextUtils.isEmpty(mMessage1)) {
                message1.setText( filterString(mMessage1));
            }

            // Only a false flag changes anything; back-press and outside-touch cancel are both
            // turned off.
            if (!isCancelable){
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(isCancelable);
            }

            // An empty text keeps the layout's default label instead of hiding the button; only
            // the show flags control visibility.
            if (!TextUtils.isEmpty(mCancelBtnText)) {
                mCancelBtn.setText(mCancelBtnText);
            }

            if (!TextUtils.isEmpty(mPositiveBtnText)){
                mPositiveBtn.setText(mPositiveBtnText);
            }

            // The dialog is dismissed first, then the listener runs with BUTTON_POSITIVE. Without
            // a listener, the button has no click handler and does not close the dialog.
            if (null != mPositiveBtnListener) {
                mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mPositiveBtnListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // The cancel button reports BUTTON_NEGATIVE to its listener after dismissing the
            // dialog.
            if (null != mCancelBtnListener) {
                mCancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mCancelBtnListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // This listener also fires after button taps, because each tap calls dismiss.
            if (mDismissListener != null){
                dialog.setOnDismissListener(mDismissListener);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

    /**
     * Full-width to half-width conversion: U+3000 (12288) becomes a space, and 65281..65374 are
     * shifted down by 65248, e.g. full-width '1' 65297 becomes 49 '1'. Other characters are kept,
     * and a null input throws.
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
}
