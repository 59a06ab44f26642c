/*
 * Tab title that scales its text between mMinScale and full size as the pager scrolls, on top of
 * the inherited color fade.
 */
package com.galsatix.propertymanagement.widget;

import android.content.Context;

/**
 * 带文本，颜色从一种逐渐变换到另一种的简单实现，且带缩放效果。 <p>
 * <p>
 * 该类实现了颜色渐变和缩放效果，如果仅希望实现普通的文本title，可使用{@link StationaryPagerTitleView}.<p>
 * 如果仅需要颜色渐变，不需要缩放效果，可使用{@link StationaryColorTransitionPagerTitleView}
 */
public class StationaryScaleTransitionPagerTitleView extends StationaryColorTransitionPagerTitleView {

    /**
     * Scale of a fully unselected title; a value of 1 turns off scaling.
     */
    private float mMinScale = 0.75f;

    public StationaryScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale grows linearly from mMinScale at 0 to 1 at full entry; with 0.75 and
        // enterPercent 0.5 the scale is 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Reverse of onEnter: the scale falls from 1 at leavePercent 0 to mMinScale at 1.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * A new value shows only at the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
