/*
 * TextView counterpart of JSAlphaImageView: it applies the same alpha rule with the constants read
 * from that class, so both widgets fade alike.
 */
package com.galsatix.propertymanagement.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that turns half transparent while pressed and when disabled.
 */
public class JSAlphaTextView extends AppCompatTextView {

    public JSAlphaTextView(Context context) {
        super(context);
    }

    public JSAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JSAlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Enabled and pressed gives 0.5, enabled and released gives 1, and disabled gives 0.5
        // whatever the press state.
        setAlpha(isEnabled() ? (pressed ? JSAlphaImageView.PRESSED_ALPHA : 1f) : JSAlphaImageView.DISABLED_ALPHA);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : JSAlphaImageView.DISABLED_ALPHA);
    }
}
