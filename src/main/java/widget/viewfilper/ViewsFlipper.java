package widget.viewfilper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One-row marquee: shows the adapter's rows one at a time and scrolls to the next row every few
 * seconds, starting over after the last. Touches on the rows still reach them.
 */
public class ViewsFlipper extends RecyclerView {

    private static final long INTERVAL = 3000;
    private final LinearLayoutManager manager;
    private boolean flipping;

    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            Adapter<?> adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = manager.findFirstVisibleItemPosition() + 1;
                if (next >= count) {
                    scrollToPosition(0);
                } else {
                    smoothScrollToPosition(next);
                }
            }
            postDelayed(this, INTERVAL);
        }
    };

    public ViewsFlipper(Context context) {
        this(context, null);
    }

    public ViewsFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(manager);
    }

    /** @param orientation {@link #HORIZONTAL} (0) or {@link #VERTICAL} (1) */
    public void setOrientation(int orientation) {
        manager.setOrientation(orientation);
    }

    public void startFlipping() {
        flipping = true;
        removeCallbacks(flipRunnable);
        postDelayed(flipRunnable, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipRunnable);
        super.onDetachedFromWindow();
    }

    /** The rows only move by themselves; dragging is ignored. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
