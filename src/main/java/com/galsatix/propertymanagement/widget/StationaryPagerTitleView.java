package com.galsatix.propertymanagement.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Indicator title of the stationary-vehicle card: a simple pager title whose text may span several
 * lines, in the selected colour when its page is selected and the normal colour otherwise.
 */
public class StationaryPagerTitleView extends SimplePagerTitleView {

    public StationaryPagerTitleView(Context context) {
        super(context);
        setSingleLine(false);
        setEllipsize(null);
    }
}
