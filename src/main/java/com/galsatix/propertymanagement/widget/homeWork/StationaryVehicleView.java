/*
 * Widget that shows a row of tabs, one per StationaryVehicleTabBean, each titled with the item's
 * name above its value, over a pager that holds one HomeWorkRecyclerFragment per tab. Callers pass
 * a FragmentManager and the beans to setTabList. That call rebuilds the fragment list and title
 * list together, gives the pager a new adapter, and binds a freshly built MagicIndicator
 * CommonNavigator to it. Swiping is turned off, so pages change only when a title is tapped. A tap
 * on the header title goes to OnStationaryVehicleViewListener.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.fragment.HomeWorkRecyclerFragment;
import com.galsatix.propertymanagement.widget.StationaryLinePagerIndicator;
import com.galsatix.propertymanagement.widget.StationaryPagerTitleView;
import com.galsatix.propertymanagement.widget.StationaryScaleTransitionPagerTitleView;
import com.galsatix.propertymanagement.widget.viewpager.NoScrollViewPager;

import entity.work.KeyValueEntry;
import entity.work.StationaryVehicleTabBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class StationaryVehicleView extends ConstraintLayout {

    /**
     * Index-aligned with mStationaryTitles: the title at index i labels fragment i. The navigator
     * counts tabs from this list but reads labels from the other, so both must be filled in the
     * same loop.
     */
    private final List<Fragment> mStationaryFragments = new ArrayList<>();
    private final List<KeyValueEntry> mStationaryTitles = new ArrayList<>();

    private AppCompatTextView tv_stationary_vehicle_title;
    private NoScrollViewPager mViewPager;
    private LinearLayoutCompat llStationaryVehicle;

    private OnStationaryVehicleViewListener stationaryVehicleViewListener;
    /**
     * Holds whatever reference setTabList received, including null, and getTabList returns that
     * same reference.
     */
    private List<StationaryVehicleTabBean> mTabList = new ArrayList<>();

    public StationaryVehicleView(@NonNull Context context) {
        this(context, null);
    }

    public StationaryVehicleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationaryVehicleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_work_stationary_vehicle, this, true);

        mViewPager = findViewById(R.id.view_pager);
        // With swiping off, the title click handlers in initMagicIndicator are the only way to
        // change pages.
        mViewPager.setCanScroll(false);//禁止用手滑动ViewPager切换

        llStationaryVehicle = findViewById(R.id.ll_stationary_vehicle);

        tv_stationary_vehicle_title = findViewById(R.id.tv_stationary_vehicle_title);
        tv_stationary_vehicle_title.setOnClickListener(v -> {
            if (null != stationaryVehicleViewListener) {
                stationaryVehicleViewListener.onStationaryVehicleViewClick();
            }
        });
    }

    public void setOnStationaryVehicleViewListener(OnStationaryVehicleViewListener stationaryVehicleViewListener) {
        this.stationaryVehicleViewListener = stationaryVehicleViewListener;
    }

    public List<StationaryVehicleTabBean> getTabList() {
        return mTabList;
    }

    public void setTabList(FragmentManager fm, List<StationaryVehicleTabBean> tabList) {
        this.mTabList = tabList;//保存外部传入的固定车辆tab数据
        initMagicIndicator(fm, tabList);
    }

    private void initMagicIndicator(FragmentManager fm, List<StationaryVehicleTabBean> tabList) {

        // Clearing first makes repeated setTabList calls replace the tabs instead of appending to
        // them. The same list objects are then handed to the new pager adapter.
        mStationaryTitles.clear();
        mStationaryFragments.clear();

        // A null or empty list hides the tab container. The pager still receives an adapter, which
        // has zero pages.
        if (null != tabList && tabList.size() > 0) {
            llStationaryVehicle.setVisibility(View.VISIBLE);
            for (StationaryVehicleTabBean item : tabList) {
                // Each page gets its own fragment built from the item layout id and the bean, in
                // the same order as the beans.
                mStationaryFragments.add(HomeWorkRecyclerFragment.newInstance(R.layout.layout_key_value_item, item));
                KeyValueEntry keyValueEntry = new KeyValueEntry(item.getName(), item.getValue());
                mStationaryTitles.add(keyValueEntry);
            }
        } else {
            llStationaryVehicle.setVisibility(View.GONE);
        }

        // Keeps up to three pages on each side of the current one alive. With four tabs and page 0
        // selected, pages 1 to 3 are all retained.
        mViewPager.setOffscreenPageLimit(3);
        // A new adapter is built on every call, so the pager reflects the lists cleared and
        // refilled above.
        mViewPager.setAdapter(new MyPagerAdapter(fm, mStationaryFragments));
        MagicIndicator magicIndicator = findViewById(R.id.stationary_magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode together with getTitleWeight returning 1 splits the width equally. With
        // three tabs, each title takes a third of the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // The tab count follows the fragment list; since titles are added in the same
                // loop, getTitleView's index stays within mStationaryTitles.
                return mStationaryFragments == null ? 0 : mStationaryFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                StationaryPagerTitleView simplePagerTitleView = new StationaryScaleTransitionPagerTitleView(context);
                // Builds a two-line label, with the name on the first line and the value on the
                // second.
                simplePagerTitleView.setText(mStationaryTitles.get(index).getName() + "\n" + mStationaryTitles.get(index).getValue());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2466FF"));
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page with the same index is how a tap switches tabs, since
                        // swiping is disabled.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                StationaryLinePagerIndicator stationaryLinePagerIndicator = new StationaryLinePagerIndicator(context);
                stationaryLinePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                stationaryLinePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // Draws a 1dp line with rounded ends of 6dp radius.
                stationaryLinePagerIndicator.setLineWidth(UIUtil.dip2px(context, 1));
                stationaryLinePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 6));
                stationaryLinePagerIndicator.setColors(Color.parseColor("#2466FF"));
                return stationaryLinePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so the selected title and the line follow page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Serves prebuilt fragments from a list it holds by reference, not from a copy.
     */
    private static class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> arrayList = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fragmentManager, List<Fragment> arrayList) {
            // In this mode, fragments receive setUserVisibleHint calls as pages are selected,
            // instead of having their lifecycle capped when off screen.
            super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.arrayList = arrayList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in initMagicIndicator rather than building a new one
            // for each position.
            return arrayList.get(position);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }
    }

    /**
     * Callback for taps on the widget's header title.
     */
    public interface OnStationaryVehicleViewListener {
        void onStationaryVehicleViewClick();
    }
}
