/*
 * PopupWindow made only through its Builder, which inflates a layout, sets size, animation and
 * touch behaviour, and hands the inflated view to a ViewInterface for binding. When a background
 * level other than 1 is asked for and an Activity is found behind the Builder's context, that
 * Activity's window is kept. Each show method then sets the window's alpha to that level, and
 * dismiss sets it back to 1.
 */
package com.galsatix.propertymanagement.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout. The {@link ViewInterface} binds the layout's views, and the
 * window behind is dimmed to the background level while the popup is open.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Window to dim; it stays null when no Activity was found or no dimming was asked for, and
     * then show and dismiss leave the alpha alone.
     */
    private Window dimWindow;
    private float dimLevel = 1.0f;

    /**
     * Private, so instances come only from Builder.create.
     */
    private CommonPopupWindow() {
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Dimming is applied after the popup is shown, using the level stored by the builder.
        setBackgroundLevel(dimLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackgroundLevel(dimLevel);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackgroundLevel(dimLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity on every dismissal, whether it comes from code or from a touch
        // outside.
        setBackgroundLevel(1.0f);
    }

    private void setBackgroundLevel(float level) {
        if (dimWindow != null) {
            WindowManager.LayoutParams params = dimWindow.getAttributes();
            params.alpha = level;
            dimWindow.setAttributes(params);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, the default for both dimensions.
         */
        private int width = -2, height = -2;
        private float bgLevel = 1.0f;
        private int animationStyle;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** @param level alpha of the window behind, 1 for no dimming */
        public Builder setBackGroundLevel(float level) {
            bgLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            viewInterface = listener;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popup = new CommonPopupWindow();
            // Inflated without a parent, so the layout root's own layout params are not applied;
            // the popup's size comes from width and height instead.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popup.setContentView(view);
            popup.setWidth(width);
            popup.setHeight(height);
            // A non-null background together with outside-touchable and focusable lets a touch
            // outside or the Back key dismiss the popup.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            // 0 means no style was chosen, and the popup keeps its default animation.
            if (animationStyle != 0) {
                popup.setAnimationStyle(animationStyle);
            }
            if (viewInterface != null) {
                // Binding runs after the content view is set, so the callback can find children
                // and attach listeners.
                viewInterface.getChildView(view, layoutResId);
            }
            Context c = context;
            // Unwraps context wrappers until an Activity is found or the chain ends, because a
            // themed wrapper may sit in front of the Activity.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // With level 1 nothing is stored, so the window alpha is never changed.
            if (c instanceof Activity && bgLevel != 1.0f) {
                popup.dimWindow = ((Activity) c).getWindow();
                popup.dimLevel = bgLevel;
            }
            return popup;
        }
    }
}
