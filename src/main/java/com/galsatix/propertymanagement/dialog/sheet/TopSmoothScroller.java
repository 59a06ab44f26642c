/*
 * A smooth scroller that ends with the target item aligned to the start edge: the top for vertical
 * lists and the left for horizontal ones.
 */
package com.galsatix.propertymanagement.dialog.sheet;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        //这里可以根据自己的需要更改返回值
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
