/*
 * A Builder gathers an Activity, an inflated layout, pixel sizes from dimension resources, a theme
 * and the outside-touch flag. build passes them to the private constructor, and onCreate applies
 * them when the dialog is first shown. Builder.view must run before addViewOnclick, findViewById
 * or showing the dialog, since all of them use the inflated view. dismissDialog closes the dialog
 * only while it is showing.
 */
package widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Plain centred dialog built from a layout with a fixed size and style (see {@link Builder}).
 */
public class CustomDialog extends Dialog {

    /**
     * The same instance the Builder inflated, so click listeners wired through the Builder stay
     * active in the dialog.
     */
    private final View view;
    private final boolean cancelTouchout;
    private final int width;
    private final int height;

    private CustomDialog(Builder builder) {
        // resStyle is 0 when style() was not called, which makes Dialog use the context's default
        // dialog theme.
        super(builder.context, builder.resStyle);
        view = builder.view;
        cancelTouchout = builder.cancelTouchout;
        width = builder.width;
        height = builder.height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view was inflated without a parent, so the root layout size from the XML is dropped;
        // the window size set below decides the dialog's size.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.CENTER;
            // A size of 0 (not set) means wrap content; a width resource resolving to 280px gives
            // a 280px wide window.
            lp.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
    }

    /**
     * Does nothing when the dialog is not on screen, so it can be called repeatedly.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static final class Builder {
        private final Activity context;
        private int height, width, resStyle;
        private boolean cancelTouchout;
        private View view;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder view(int resView) {
            // Passing a null root leaves the view unattached until setContentView.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            // getDimensionPixelOffset truncates, so 100.7px becomes 100.
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        /** Needs {@link #view(int)} first. */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        /**
         * Lets the caller reach views of the layout before build; like addViewOnclick, it needs
         * view() first.
         */
        public View findViewById(int viewRes) {
            return view.findViewById(viewRes);
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
