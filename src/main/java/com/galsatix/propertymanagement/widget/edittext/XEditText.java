/*
 * Edit text that draws up to three tappable icons (clear, password eye, drop-down arrow) as one
 * compound drawable at its right edge and maps taps there back to icon actions. updateIcons
 * rebuilds the ordered shown list from focus, text length and flags, then installs a fresh
 * IconsDrawable sized from that list. onTouchEvent divides the tap's x offset by the per-icon slot
 * width to index that same list, so draw order and hit order match. The matching listener is told
 * after a clear, a show/hide of the password or an arrow toggle.
 */
package com.galsatix.propertymanagement.widget.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Login input with action icons at its end: clear (while focused with text), show/hide password
 * (password fields) and a drop-down arrow for picking a saved account.
 */
public class XEditText extends AppCompatEditText {

    /**
     * Icon kinds stored in shown; the order in which updateIcons adds them fixes their
     * left-to-right order.
     */
    private static final int CLEAR = 0, EYE = 1, ARROW = 2;

    private Drawable clearIcon, eyeIcon, downIcon, upIcon;
    private int iconSize, iconGap;
    private boolean isPasswordField;
    /**
     * Whether the eye icon may appear; true by default, so a password field shows it until
     * setPasswordVisible(false) is called.
     */
    private boolean showPwdToggle = true;
    private boolean pwdShown;
    private boolean showDownIcon;
    private boolean dropUp;
    /**
     * Icons currently displayed, in draw order; IconsDrawable and the touch handler both read this
     * list live.
     */
    private final List<Integer> shown = new ArrayList<>();

    private onClearListener clearListener;
    private onDropDownListener dropDownListener;
    private onVisiableListener visiableListener;

    public XEditText(Context context) {
        super(context);
        init(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Sizes are given in dp: at density 2, iconSize is 40 px and iconGap 20 px, so each icon
        // slot is 60 px wide.
        float d = getResources().getDisplayMetrics().density;
        iconSize = (int) (20 * d);
        iconGap = (int) (10 * d);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        eyeIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        downIcon = ContextCompat.getDrawable(context, android.R.drawable.arrow_down_float);
        upIcon = ContextCompat.getDrawable(context, android.R.drawable.arrow_up_float);
        // Text password, web password and number password count as password fields; the number
        // variation is accepted only when the input class is number, because variation bits mean
        // different things in each class.
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        isPasswordField = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || ((getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                        && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        updateIcons();
    }

    public void setClearListener(onClearListener listener) {
        clearListener = listener;
    }

    public void setDropDownListener(onDropDownListener listener) {
        dropDownListener = listener;
    }

    public void setVisiableListener(onVisiableListener listener) {
        visiableListener = listener;
    }

    public void setShowDownIcon(boolean show) {
        showDownIcon = show;
        updateIcons();
    }

    /** Sets the arrow state; false points it down again (e.g. when the account list closed). */
    public void setDropUp(boolean up) {
        dropUp = up;
        updateIcons();
    }

    /** Shows or hides the show-password icon; the text is masked again either way. */
    public void setPasswordVisible(boolean visible) {
        showPwdToggle = visible;
        // Re-masks only a password field; any other field keeps its transformation method.
        if (isPasswordField) {
            showPassword(false);
        }
        updateIcons();
    }

    private void showPassword(boolean show) {
        pwdShown = show;
        setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the caret back at the end of the text after the transformation switch.
        setSelection(length());
    }

    private void updateIcons() {
        if (clearIcon == null && eyeIcon == null) {
            return; // still inside the super constructor
        }
        shown.clear();
        // Clear appears only while the field is focused and non-empty, so an empty or unfocused
        // field shows no clear icon.
        if (hasFocus() && length() > 0 && clearIcon != null) {
            shown.add(CLEAR);
        }
        if (isPasswordField && showPwdToggle && eyeIcon != null) {
            shown.add(EYE);
        }
        if (showDownIcon && downIcon != null) {
            shown.add(ARROW);
        }
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; the right slot gets a new IconsDrawable, or
        // null when no icon is shown.
        setCompoundDrawables(d[0], d[1], shown.isEmpty() ? null : new IconsDrawable(), d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcons();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The shown icons depend only on emptiness, so the rebuild runs only when the text goes
        // from empty to non-empty or back, or is now empty; typing further characters skips it.
        if ((lengthBefore == 0) != (lengthAfter == 0) || text.length() == 0) {
            updateIcons();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !shown.isEmpty()) {
            // x position where the right compound-drawable area begins.
            float left = getWidth() - getTotalPaddingRight();
            float x = event.getX() - left;
            // Only a tap between that start and the right padding edge, that is over the icons,
            // counts as an icon tap.
            if (x >= 0 && event.getX() <= getWidth() - getPaddingRight()) {
                // With 60 px slots, a tap 130 px into the area gives 130 / 60 = 2; the index is
                // clamped to the last icon, so a tap in the trailing gap still hits it.
                int index = Math.min(shown.size() - 1, (int) (x / (iconSize + iconGap)));
                onIconClick(shown.get(index));
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void onIconClick(int icon) {
        if (icon == CLEAR) {
            // setText triggers onTextChanged, which drops the clear icon now that the field is
            // empty.
            setText("");
            if (clearListener != null) {
                clearListener.clear();
            }
        } else if (icon == EYE) {
            showPassword(!pwdShown);
            if (visiableListener != null) {
                visiableListener.visiable(pwdShown);
            }
        } else {
            // Flips and redraws the arrow before notifying, so the listener receives the new
            // state.
            dropUp = !dropUp;
            updateIcons();
            if (dropDownListener != null) {
                dropDownListener.dropDown(dropUp);
            }
        }
    }

    /** The shown icons side by side, each followed by a gap. */
    private class IconsDrawable extends Drawable {

        IconsDrawable() {
            // Bounds are fixed here from the current size of shown, which is why updateIcons
            // builds a new drawable each time the list changes.
            setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        }

        @Override
        public int getIntrinsicWidth() {
            return shown.size() * (iconSize + iconGap);
        }

        @Override
        public int getIntrinsicHeight() {
            return iconSize;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            for (int i = 0; i < shown.size(); i++) {
                int type = shown.get(i);
                Drawable icon = type == CLEAR ? clearIcon : type == EYE ? eyeIcon : (dropUp ? upIcon : downIcon);
                if (icon == null) {
                    continue;
                }
                // Each icon is centred in its slot with half a gap on each side; for i = 1 with 20
                // px icons and 20 px gaps, l = left + 40 + 10.
                int l = b.left + i * (iconSize + iconGap) + iconGap / 2;
                icon.setBounds(l, b.top, l + iconSize, b.top + iconSize);
                if (type == EYE) {
                    // The eye is dimmed while the password is masked and fully opaque while it is
                    // shown.
                    icon.setAlpha(pwdShown ? 255 : 120);
                }
                icon.draw(canvas);
            }
        }

        /**
         * Alpha and colour filter for the whole drawable are ignored; draw sets alpha per icon.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public interface onClearListener {
        void clear();
    }

    public interface onDropDownListener {
        /** @param isDown true when the list should open */
        void dropDown(boolean isDown);
    }

    public interface onVisiableListener {
        void visiable(boolean isVisiable);
    }
}
