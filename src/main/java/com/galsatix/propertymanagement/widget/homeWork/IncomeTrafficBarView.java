/*
 * Home-page bar with two tabs, income and traffic, that swaps HomeWorkIncomeFragment and
 * HomeWorkTrafficFragment inside R.id.fragment_container. Both fragments are created in the
 * constructor, the tab navigator is built in onFinishInflate, and each page switch is a fragment
 * transaction that needs the FragmentManager given later through setFragmentManager. Income chart
 * callbacks from the fragment are relayed to this view's OnRadioListener, while chart data from
 * the host is pushed down to the matching fragment.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.fragment.HomeWorkIncomeFragment;
import com.galsatix.propertymanagement.fragment.HomeWorkTrafficFragment;
import com.galsatix.propertymanagement.widget.ScaleTransitionPagerTitleView;

import entity.work.XYEntry;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import widget.MainHandler;

public class IncomeTrafficBarView extends ConstraintLayout {
    private MagicIndicator magicIndicator;
    //Magic Indicator
    private final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Titles are indexed like mFragments: index 0 is the income fragment and index 1 the traffic
     * one, so both orders must stay in step.
     */
    private static final String[] CHANNELS = new String[]{"收入", "车流"};

    private FragmentManager fragmentManager;
    /**
     * Filled in initMagicIndicator; the navigator takes its tab count from this list's size.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Set before each switch attempt, so the last chosen tab is remembered even when its
     * transaction fails.
     */
    private int mSelectedIndex = 0;
    private HomeWorkTrafficFragment homeWorkTrafficFragment;
    private HomeWorkIncomeFragment homeWorkIncomeFragment;

    private OnRadioListener listener;

    public IncomeTrafficBarView(Context context) {
        this(context, null);
    }

    public IncomeTrafficBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeTrafficBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_work_income_traffic_bar, this, true);

        magicIndicator = findViewById(R.id.income_magic_indicator);

        // Both fragments are created once, receive this view, and are reused for every later
        // switch.
        homeWorkIncomeFragment = HomeWorkIncomeFragment.newInstance(this);
        homeWorkTrafficFragment = HomeWorkTrafficFragment.newInstance(this);
    }

    /**
     * Magic Indicator
     */
    private void initMagicIndicator() {
        // Clearing first keeps the list at exactly two entries if setup runs again.
        mFragments.clear();
        mFragments.add(homeWorkIncomeFragment);
        mFragments.add(homeWorkTrafficFragment);

        // The relay reads listener on each callback, so setOnRadioListener may be called after
        // setup; with no listener set, income events are dropped.
        homeWorkIncomeFragment.setOnRadioListener(new HomeWorkIncomeFragment.OnRadioListener() {
            @Override
            public void onIncomeTotal(List<XYEntry> entryX, List<XYEntry> entryY) {
                if (listener != null) {
                    listener.onIncomeTotal(entryX, entryY);
                }
            }

            @Override
            public void onIncomeTemp(List<XYEntry> entryX, List<XYEntry> entryY) {
                if (listener != null) {
                    listener.onIncomeTemp(entryX, entryY);
                }
            }
        });

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The indicator is moved first and the fragment switched second, both with
                        // the tapped index.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#2466FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Setup must come first because it fills mFragments, which switchPages indexes.
        initMagicIndicator();

        //默认选中第一页
        mFragmentContainerHelper.handlePageSelected(0, false);
        // If no FragmentManager has been set yet, switchPages only records index 0 and its
        // transaction fails inside the catch; the delayed reselect in setFragmentManager then
        // shows the page.
        switchPages(0);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        // No page appears until this is called, since every transaction in switchPages goes
        // through this manager.
        this.fragmentManager = fragmentManager;

        // The current page is selected again 1000 ms after the manager is set, so a tab picked in
        // that second is kept.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragmentContainerHelper.handlePageSelected(mSelectedIndex, false);
                switchPages(mSelectedIndex);
            }
        }, 1000);
    }

    //车流图表
    public void setTrafficChartEntry(List<XYEntry> entryX, List<XYEntry> entryY) {
        // After destroyFragment this field is null and the chart data is dropped.
        if(this.homeWorkTrafficFragment != null) {
            this.homeWorkTrafficFragment.setChartEntry(entryX, entryY);
        }
    }

    //收入图表
    public void setIncomeTotalChartEntryTotalTemp(List<XYEntry> entryXTotal,List<XYEntry> entryYTotal,
                                                  List<XYEntry> entryXTemp,List<XYEntry> entryYTemp) {
        if(this.homeWorkIncomeFragment != null) {
            // Total and temporary series go to separate charts on the income fragment, total
            // first.
            this.homeWorkIncomeFragment.setChartEntryTotal(entryXTotal, entryYTotal);
            this.homeWorkIncomeFragment.setChartEntryTemp(entryXTemp, entryYTemp);
        }
    }

    private void switchPages(int index) {
        mSelectedIndex = index;
        try {
            // Throws while fragmentManager is null; the catch logs it and mSelectedIndex keeps the
            // requested page.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = mFragments.get(index);
            // Every added fragment is hidden, then the target is shown if already added or added
            // on first use, so each fragment is added once; for example, the first switch to 1
            // hides income and adds traffic, and later switches only hide and show.
            for (Fragment item : mFragments) {
                if (item.isAdded()) {
                    ft.hide(item);
                }
            }
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.fragment_container, fragment);
            }
            // Committing with allowed state loss lets a switch go through even after the host's
            // state was saved, at the cost of that switch being lost if the saved state is
            // restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnRadioListener(OnRadioListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the income fragment's two chart callbacks unchanged, relayed by initMagicIndicator.
     */
    public interface OnRadioListener {


        void onIncomeTotal(List<XYEntry> entryX, List<XYEntry> entryY);

        void onIncomeTemp(List<XYEntry> entryX, List<XYEntry> entryY);

    }

    /**
     * Only this view's references are dropped, so the chart setters stop forwarding; the fragments
     * stay in mFragments and in the manager.
     */
    public void destroyFragment() {
        if (this.homeWorkTrafficFragment != null) {
            this.homeWorkTrafficFragment = null;
        }
        if (this.homeWorkIncomeFragment != null) {
            this.homeWorkIncomeFragment = null;
        }
    }
}
