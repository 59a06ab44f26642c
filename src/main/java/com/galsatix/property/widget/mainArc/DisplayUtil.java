/*
 * Converts using the screen's display metrics: 10 dp at density 2 gives 20 px, and sp also applies
 * the user's font scale.
 */
package com.galsatix.property.widget.mainArc;

import android.content.res.Resources;
import android.util.TypedValue;

/** dp and sp to pixels. */
public class DisplayUtil {

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float sp2px(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
