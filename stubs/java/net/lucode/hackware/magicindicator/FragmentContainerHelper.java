// Stand-in for the unpublished MagicIndicator (net.lucode.hackware.magicindicator): drives
// indicators without a ViewPager (tabs over fragment switches), with a short slide animation.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();
    private ValueAnimator mAnimator;
    private int mLastIndex;

    /** Data for an index outside the list, extrapolated from the nearest end by whole title widths. */
    public static PositionData getImitativePositionData(List<PositionData> list, int index) {
        if (index >= 0 && index < list.size()) return list.get(index);
        PositionData ref = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int shift = (index < 0 ? index : index - list.size() + 1) * ref.width();
        // Only the horizontal edges are shifted here; MagicIndicator also copies the reference's
        // top and bottom edges into the result.
        PositionData p = new PositionData();
        p.mLeft = ref.mLeft + shift;
        p.mRight = ref.mRight + shift;
        p.mContentLeft = ref.mContentLeft + shift;
        p.mContentRight = ref.mContentRight + shift;
        return p;
    }

    public void attachMagicIndicator(MagicIndicator indicator) {
        mIndicators.add(indicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (mAnimator != null) mAnimator.cancel();
        int from = mLastIndex;
        mLastIndex = selectedIndex;
        for (MagicIndicator m : mIndicators) m.onPageSelected(selectedIndex);
        // Reselecting the current index still dispatches select, scroll and idle here;
        // MagicIndicator returns at once.
        if (!smooth || from == selectedIndex) {
            for (MagicIndicator m : mIndicators) {
                m.onPageScrolled(selectedIndex, 0, 0);
                m.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
            return;
        }
        for (MagicIndicator m : mIndicators) m.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        // After a cancel this slide restarts from the last index; MagicIndicator continues from
        // the cancelled animation's value.
        mAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mAnimator.setDuration(150);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            int position = (int) Math.floor(value);
            for (MagicIndicator m : mIndicators) m.onPageScrolled(position, value - position, 0);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (MagicIndicator m : mIndicators) {
                    m.onPageScrolled(selectedIndex, 0, 0);
                    m.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
        mAnimator.start();
    }
}
