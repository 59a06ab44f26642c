/*
 * Stacks a page area, a one-pixel divider and a 54 dp tab row vertically, all built in code.
 * addItem only records a page, a title and an icon in three parallel lists and gives the page an
 * id. notifyViewChanger then builds one tab view per entry and tells the fragment adapter that the
 * pages changed. Tab taps and page changes both go through select, which recolours the titles and
 * reports unselect and select to the listener. The field selected holds the current tab index, or
 * -1 for none. The constructor needs a FragmentActivity context to get the fragment manager.
 */
package widget.tablayout;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galsatix.propertymanagement.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import ui.BaseFragment;

/**
 * Main-screen pages with a bottom tab bar (icon over title). Add pages with addItem, then call
 * {@link #notifyViewChanger()} to rebuild the bar; tapping a tab shows its page.
 */
public class ViewTabPager extends LinearLayout {

    /**
     * mFgms, titles and icons are parallel: entry i of each describes tab i, so add and clearData
     * change all three together.
     */
    private final List<BaseFragment> mFgms = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /** Per tab: an Integer drawable resource (-1 none) or a String icon file path. */
    private final List<Object> icons = new ArrayList<>();
    /**
     * Keyed by identity, so two pages that are equal by equals still get separate ids; nextId only
     * grows, so pages added after clearData get ids never used before.
     */
    private final Map<Fragment, Long> ids = new IdentityHashMap<>();
    private long nextId;

    private final NoScrollViewPager viewPager;
    private final View line;
    private final LinearLayout tabLayout;
    private final PagerAdapter adapter;
    private OnTabSelectedListener onTabSelectedListener;
    private int normalColor = 0xFF666666, selectColor = 0xFF2466FF;
    private int fontDipSize = 10;
    private int selected = -1;

    public ViewTabPager(Context context) {
        this(context, null);
    }

    public ViewTabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new NoScrollViewPager(context);
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pages whatever height the divider and the tab row
        // leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        line = new View(context);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(54)));
        // The cast throws ClassCastException when the view is created with a context that is not a
        // FragmentActivity.
        adapter = new PagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Covers page changes not started by a tab tap; when a tap has already selected the index,
        // select returns early.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private int dp(float v) {
        // Converts dp to pixels and truncates the result; for example, 24 dp at density 3.0 gives
        // 72 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void addItem(BaseFragment fragment, String title, int iconRes) {
        add(fragment, title, iconRes);
    }

    public void addItem(BaseFragment fragment, String title, String iconPath) {
        add(fragment, title, iconPath);
    }

    private void add(BaseFragment fragment, String title, Object icon) {
        mFgms.add(fragment);
        titles.add(title);
        icons.add(icon);
        // Adding the same fragment object twice overwrites its id, so both entries then share the
        // later id.
        ids.put(fragment, nextId++);
    }

    public boolean isExist(String title) {
        return titles.contains(title);
    }

    public void clearData() {
        mFgms.clear();
        titles.clear();
        icons.clear();
        ids.clear();
        selected = -1;
        // Rebuilds at once, leaving an empty tab row and no pages.
        notifyViewChanger();
    }

    public List<BaseFragment> getmFgms() {
        // Returns the live list, not a copy.
        return mFgms;
    }

    /** The page of the selected tab, or null when there is none. */
    public BaseFragment getSelectPosition() {
        int current = viewPager.getCurrentItem();
        // Guards against a pager index that does not match the list, for example after clearData.
        return current >= 0 && current < mFgms.size() ? mFgms.get(current) : null;
    }

    public void setScroll(boolean scroll) {
        viewPager.setCanScroll(scroll);
    }

    public void setLineBackground(int colorRes) {
        line.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTabLayoutBgColor(int colorRes) {
        tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setFontColor(int normalColorRes, int selectColorRes) {
        normalColor = ContextCompat.getColor(getContext(), normalColorRes);
        selectColor = ContextCompat.getColor(getContext(), selectColorRes);
    }

    public void setFontDipSize(int size) {
        fontDipSize = size;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /** Rebuilds the tab bar and the pages from the items added. */
    public void notifyViewChanger() {
        tabLayout.removeAllViews();
        for (int i = 0; i < mFgms.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            Object src = icons.get(i);
            // -1 shows no icon. A path that cannot be decoded gives a null bitmap, which leaves
            // the image empty.
            if (src instanceof Integer && (Integer) src != -1) {
                icon.setImageResource((Integer) src);
            } else if (src instanceof String) {
                icon.setImageBitmap(BitmapFactory.decodeFile((String) src));
            }
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontDipSize);
            title.setGravity(Gravity.CENTER);
            // The title is the tab's second child; select relies on getChildAt(1) being this
            // TextView.
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the selected tab only reports a reselect and does not move the
                    // page.
                    if (index == selected) {
                        if (onTabSelectedListener != null) {
                            onTabSelectedListener.onTabReselected(v);
                        }
                    } else {
                        // The jump has no animation. select is also called directly because
                        // onPageSelected does not fire when the pager is already on this index; if
                        // it does fire, the second call returns early.
                        viewPager.setCurrentItem(index, false);
                        select(index);
                    }
                }
            });
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Resetting to -1 makes the select below recolour the new tab views and report
        // onTabSelected even for an unchanged index; no onTabUnselected is sent because there is
        // no old tab.
        selected = -1;
        adapter.notifyDataSetChanged();
        // Keeps every page alive, and never drops below 1 for an empty list.
        viewPager.setOffscreenPageLimit(Math.max(1, mFgms.size()));
        if (!mFgms.isEmpty()) {
            // Keeps the current page when it still exists, otherwise the last one; for example,
            // current item 3 with 2 pages selects 1.
            select(Math.min(viewPager.getCurrentItem(), mFgms.size() - 1));
        }
    }

    private void select(int index) {
        // Ignores a repeat of the selected index and any index that has no tab view yet, such as a
        // page change before notifyViewChanger built the row.
        if (index == selected || index >= tabLayout.getChildCount()) {
            return;
        }
        // The old tab is captured before selected changes, so it can be reported as unselected.
        View old = selected >= 0 && selected < tabLayout.getChildCount() ? tabLayout.getChildAt(selected) : null;
        selected = index;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabLayout.getChildAt(i);
            tab.setSelected(i == index);
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? selectColor : normalColor);
        }
        if (onTabSelectedListener != null) {
            if (old != null) {
                onTabSelectedListener.onTabUnselected(old);
            }
            // onTabUnselected always comes before onTabSelected.
            onTabSelectedListener.onTabSelected(tabLayout.getChildAt(index));
        }
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFgms.get(position);
        }

        @Override
        public int getCount() {
            return mFgms.size();
        }

        /** Pages keep their own id, so a rebuilt list never reuses another page's fragment. */
        @Override
        public long getItemId(int position) {
            return ids.get(mFgms.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages still in the list report their index; removed pages report POSITION_NONE, so
            // notifyDataSetChanged makes the pager drop them.
            int index = mFgms.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
