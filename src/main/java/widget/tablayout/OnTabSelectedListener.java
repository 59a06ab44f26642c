package widget.tablayout;

import android.view.View;

/**
 * Tab changes of {@link ViewTabPager}; the tab's view is passed.
 */
public interface OnTabSelectedListener {
    void onTabSelected(View tabView);

    void onTabUnselected(View tabView);

    void onTabReselected(View tabView);
}
