/*
 * The icon shows only while the field has focus and holds text. onFocusChanged and onTextChanged
 * keep it in step, and onTouchEvent clears the text when a tap lands in the icon's area.
 */
package com.galsatix.propertymanagement.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.EditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field. The icon is the layout's right drawable, or the platform clear icon.
 */
public class ClearEditText extends EditText {

    /**
     * The icon is held here because it is removed from the compound drawables whenever it is
     * hidden.
     */
    private Drawable mClearDrawable;
    /**
     * The last focus state, which onTextChanged reads to decide whether typing may show the icon.
     */
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Index 2 of the compound drawables is the right drawable set in the layout.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            // Bounds must be set because setCompoundDrawables uses the drawable's own bounds. The
            // icon is a square 1.2 times the text size, so 40 px text gives a 48 px icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // The field starts with the icon hidden until it gains focus and has text.
        setClearIconVisible(false);
    }

    /** Shows the clear icon when hasFocus and there is text. */
    public void updateDrawable(boolean hasFocus) {
        mHasFocus = hasFocus;
        // Typing only shows the icon while mHasFocus is true.
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are, and only the right one changes.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDrawable(focused);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mHasFocus) {
            // Without focus the icon stays hidden even when text is set.
            setClearIconVisible(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The tap zone runs from the start of the right compound area to the right padding.
            // For example, width 300, total right padding 58 and padding 10 give x from 242 to
            // 290, at any height.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() >= start && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                // Consuming the event stops the base class from also moving the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
