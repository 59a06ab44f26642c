/*
 * ImageView that shows its press and disabled states through its own alpha rather than through a
 * state drawable. setPressed and setEnabled both recompute the alpha, and the text view in this
 * package reuses the constants.
 */
package com.galsatix.propertymanagement.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that turns half transparent while pressed and when disabled.
 */
public class JSAlphaImageView extends AppCompatImageView {

    /**
     * Package-visible so that JSAlphaTextView uses the same levels.
     */
    static final float PRESSED_ALPHA = 0.5f;
    static final float DISABLED_ALPHA = 0.5f;

    public JSAlphaImageView(Context context) {
        super(context);
    }

    public JSAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JSAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Disabled wins over pressed: a disabled view stays at DISABLED_ALPHA even while touched.
        setAlpha(isEnabled() ? (pressed ? PRESSED_ALPHA : 1f) : DISABLED_ALPHA);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
