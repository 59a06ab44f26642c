/*
 * Holds window settings in fields filled by the chained setters and applies them in onStart, once
 * the dialog and its window exist. Setters called before show() take effect on the first start;
 * setters called later take effect on the next start. Subclasses only supply the content view
 * through createView, which onCreateView forwards to.
 */
package widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's fragment dialogs: window dim, side margin, bottom placement, animation and
 * whether touching outside (or back) closes it. The setters chain and apply when the dialog starts.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    /**
     * Side margin in dp; 0 means full width.
     */
    private int margin;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean outCancel = true;
    private int animStyle;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; theme 0 keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers the back press and, through the dialog, outside touches. It is applied on each
        // start, so it follows the latest setOutCancel.
        setCancelable(outCancel);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the content view's own shape and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The margin applies to each side: margin 16 on a 1080px, density-3 screen gives 1080 - 2
        // * 48 = 984px.
        lp.width = margin > 0 ? dm.widthPixels - 2 * (int) (margin * dm.density) : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 0 keeps the theme's window animation.
        if (animStyle != 0) {
            lp.windowAnimations = animStyle;
        }
        window.setAttributes(lp);
    }

    /** @param margin left and right margin in dp */
    public BaseFragmentDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseFragmentDialog setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseFragmentDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseFragmentDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseFragmentDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseFragmentDialog show(FragmentManager manager) {
        // The tag joins the class name with the current time, so repeated shows do not reuse the
        // same tag.
        show(manager, getClass().getSimpleName() + System.currentTimeMillis());
        return this;
    }
}
