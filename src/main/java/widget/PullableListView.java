/*
 * Implements the two edge checks a pull-to-refresh container asks its content view for, using only
 * the positions of the rows currently on screen; the container decides what to do with the
 * answers.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView for {@link PullToRefreshLayout}: pullable down at its top edge, up at its bottom edge.
 */
public class PullableListView extends ListView implements PullToRefreshLayout.Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        // An empty list can always be pulled down. Otherwise the first visible row must be adapter
        // item 0, and its top must not sit above the top padding, so the list is scrolled fully
        // up.
        return getCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return false;
        }
        // The last attached child is the bottom-most visible row. Pulling up needs it to be the
        // adapter's last item with its bottom inside the bottom padding. An empty list never pulls
        // up, unlike pulling down.
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
