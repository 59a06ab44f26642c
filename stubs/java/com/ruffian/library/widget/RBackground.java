// Stand-in for the unpublished RWidgetHelper (com.ruffian.library.widget): reads the layout
// attributes background_normal, corner_radius, border_width_normal and border_color_normal (when
// the app's res declares them) and draws them as a rounded GradientDrawable background.
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

final class RBackground {
    private RBackground() {
    }

    static void apply(View view, AttributeSet attrs) {
        if (attrs == null) return;
        Context c = view.getContext();
        TypedArray[] a = new TypedArray[4];
        String[] names = {"background_normal", "corner_radius", "border_width_normal", "border_color_normal"};
        boolean any = false;
        for (int i = 0; i < names.length; i++) {
            int id = c.getResources().getIdentifier(names[i], "attr", c.getPackageName());
            if (id == 0) continue;
            a[i] = c.obtainStyledAttributes(attrs, new int[]{id});
            any |= a[i].hasValue(0);
        }
        if (any) {
            GradientDrawable d = new GradientDrawable();
            d.setColor(a[0] != null ? a[0].getColor(0, Color.TRANSPARENT) : Color.TRANSPARENT);
            d.setCornerRadius(a[1] != null ? a[1].getDimension(0, 0) : 0);
            int borderWidth = a[2] != null ? a[2].getDimensionPixelSize(0, 0) : 0;
            if (borderWidth > 0) d.setStroke(borderWidth, a[3] != null ? a[3].getColor(0, Color.TRANSPARENT) : Color.TRANSPARENT);
            view.setBackground(d);
        }
        for (TypedArray t : a) if (t != null) t.recycle();
    }
}
