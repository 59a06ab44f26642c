// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): holds the area
// of a chart view that its data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
