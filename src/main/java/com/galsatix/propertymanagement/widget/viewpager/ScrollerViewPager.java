package com.galsatix.propertymanagement.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the welcome guide; its page indicator is a
 * {@link com.galsatix.propertymanagement.widget.indicator.SpringIndicator}.
 */
public class ScrollerViewPager extends ViewPager {

    public ScrollerViewPager(Context context) {
        super(context);
    }

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
