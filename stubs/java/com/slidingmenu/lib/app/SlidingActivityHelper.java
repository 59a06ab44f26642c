// Stand-in for the unpublished SlidingMenu library (com.slidingmenu.lib): the activity helper that
// puts the activity's content view into a SlidingMenu above the menu view, closes the menu on Back
// and keeps its open state across a restart.
package com.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {
    private static final String KEY_OPEN = "SlidingActivityHelper.open";

    private final Activity activity;
    private SlidingMenu slidingMenu;
    private View above;
    private ViewGroup.LayoutParams aboveParams;
    private boolean hasBehind;

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(activity);
    }

    /** Moves the registered content view into the sliding menu, which takes its place in the window. */
    public void onPostCreate(Bundle savedInstanceState) {
        if (above == null || !hasBehind) {
            throw new IllegalStateException("setBehindContentView must be called in onCreate in addition to setContentView.");
        }
        ViewGroup parent = (ViewGroup) above.getParent();
        if (parent != null) {
            parent.removeView(above);
            parent.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        slidingMenu.setContent(above, aboveParams);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN)) {
            slidingMenu.showMenu(false);
        }
    }

    public void registerAboveContentView(View v, ViewGroup.LayoutParams params) {
        above = v;
        aboveParams = params;
    }

    public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
        slidingMenu.setMenu(view, params);
        hasBehind = true;
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /** Finds a view of the menu, which is outside the activity's own views until onPostCreate. */
    public View findViewById(int id) {
        return slidingMenu == null ? null : slidingMenu.findViewById(id);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
    }

    /** Back while the menu shows closes the menu. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent(true);
            return true;
        }
        return false;
    }
}
