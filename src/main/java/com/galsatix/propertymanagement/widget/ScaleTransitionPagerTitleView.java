/*
 * Pager title for a MagicIndicator navigator that blends its text colour and scales itself between
 * the selected and unselected looks as the pager scrolls. The library calls onEnter and onLeave
 * with a fraction, and both read the colours cached by the two setters. onSelected and
 * onDeselected are empty, so the final look is whatever the last enter or leave fraction produced.
 */
package com.galsatix.propertymanagement.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Indicator title whose colour blends between the normal and selected colours and which shrinks
 * to {@code MIN_SCALE} as its page is left.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * Scale of a title whose page has been fully left; a fully entered page is at scale 1.
     */
    private static final float MIN_SCALE = 0.75f;
    /**
     * Copies of the colours passed to the superclass, kept so that onEnter and onLeave can
     * interpolate between them.
     */
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setNormalColor(int normalColor) {
        super.setNormalColor(normalColor);
        this.normalColor = normalColor;
    }

    @Override
    public void setSelectedColor(int selectedColor) {
        super.setSelectedColor(selectedColor);
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
        // Scale runs linearly from 0.75 at enterPercent 0 to 1 at enterPercent 1; halfway it is
        // 0.75 + 0.25 * 0.5 = 0.875.
        setScaleX(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
        setScaleY(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
        // Mirror of onEnter: leavePercent 0 keeps scale 1, leavePercent 1 gives 0.75, and the
        // colour moves from selected back to normal.
        setScaleX(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
        setScaleY(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
    }
}
