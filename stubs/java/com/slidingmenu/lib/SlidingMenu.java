// Stand-in for the unpublished SlidingMenu library (com.slidingmenu.lib): a view that holds the
// screen's content above a menu view and slides the content aside to show (and back to hide) the
// menu; a swipe on the content opens it, a tap on the strip of content left beside it closes it.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private static final int ANIMATION_MS = 250;

    private View content;
    private View menu;
    private int mode = LEFT;
    private boolean swipeOpens;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;
    private float downX, downY;
    private boolean tapOnStrip;
    private final int touchSlop;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** TOUCHMODE_FULLSCREEN: a swipe anywhere on the content opens the menu; otherwise only showMenu does. */
    public void setTouchModeAbove(int touchMode) {
        this.swipeOpens = touchMode == TOUCHMODE_FULLSCREEN;
    }

    /** Width of the content strip that stays in sight while the menu shows. */
    public void setBehindOffset(int offset) {
        this.behindOffset = offset;
        if (menu != null) {
            ((LayoutParams) menu.getLayoutParams()).setMargins(mode == LEFT ? 0 : offset, 0, mode == LEFT ? offset : 0, 0);
            menu.requestLayout();
        }
    }

    /** How far the menu is faded out while closed (0: not at all, 1: fully). */
    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
    }

    public void setMenu(View view, ViewGroup.LayoutParams params) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(menu, 0, new LayoutParams(params));
        setBehindOffset(behindOffset);
        menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
    }

    public void setContent(View view, ViewGroup.LayoutParams params) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content, new LayoutParams(params));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu(boolean animate) {
        slide(true, animate);
    }

    public void showContent(boolean animate) {
        slide(false, animate);
    }

    private void slide(boolean open, boolean animate) {
        menuShowing = open;
        if (menu == null || content == null) {
            return;
        }
        float x = open ? (getWidth() - behindOffset) * (mode == LEFT ? 1 : -1) : 0;
        float alpha = open ? 1f : 1f - fadeDegree;
        menu.setVisibility(VISIBLE);
        if (animate) {
            content.animate().translationX(x).setDuration(ANIMATION_MS).withEndAction(this::hideMenuIfClosed).start();
            menu.setAlpha(open ? 1f - fadeDegree : 1f);
            menu.animate().alpha(alpha).setDuration(ANIMATION_MS).start();
        } else {
            content.setTranslationX(x);
            menu.setAlpha(alpha);
            hideMenuIfClosed();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A menu opened before the first layout (restored state) gets its place now.
        if (menuShowing) {
            slide(true, false);
        }
    }

    private void hideMenuIfClosed() {
        if (!menuShowing && menu != null) {
            menu.setVisibility(INVISIBLE);
        }
    }

    private boolean onContent(float x) {
        return content != null && x >= content.getLeft() + content.getTranslationX()
                && x < content.getRight() + content.getTranslationX();
    }

    /** Follows a gesture; true once it belongs to this view (a swipe that opened the menu, a touch on the strip). */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tapOnStrip = menuShowing && onContent(downX);
                return tapOnStrip;
            case MotionEvent.ACTION_MOVE:
                float dx = (ev.getX() - downX) * (mode == LEFT ? 1 : -1);
                if (!menuShowing && swipeOpens && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    showMenu(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && tapOnStrip) {
            tapOnStrip = false;
            showContent(true);
        }
        return true;
    }
}
