/*
 * Tab title that fades its text color between the normal and selected colors as the pager scrolls;
 * onSelected and onDeselected do nothing, so the color follows only the scroll percentages.
 */
package com.galsatix.propertymanagement.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

/**
 * 带文本，颜色从一种逐渐变换到另一种的简单实现。 <p>
 * <p>
 * 该类实现了颜色渐变的效果，如果仅希望实现普通的文本title，可使用{@link StationaryPagerTitleView}
 */
public class StationaryColorTransitionPagerTitleView extends StationaryPagerTitleView {

    public StationaryColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 keeps the selected color and 1 reaches the normal color; at 0.5 each ARGB
        // channel sits halfway between the two.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirror of onLeave: enterPercent moves from the normal color at 0 to the selected color
        // at 1.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }
}
