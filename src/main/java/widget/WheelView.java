/*
 * Custom-drawn picker that keeps one float offset, scrollY, and derives everything from it: onDraw
 * paints rows around the middle, and getCurrentItem rounds it to a row index. Touches go to a
 * GestureDetector that moves scrollY on drag and starts an OverScroller fling. computeScroll
 * copies the scroller's position back each frame, and when touch ends or the scroller finishes,
 * snap() moves scrollY to the nearest row multiple. In cyclic mode scrollY is unbounded and
 * indices wrap modulo the item count; otherwise it is held between 0 and the last row.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import widget.pickerview.adapter.ArrayWheelAdapter;

/**
 * Vertical wheel picker: drag or fling the rows, the row that stops in the middle is the current
 * item. Rows come from an {@link ArrayWheelAdapter}.
 */
public class WheelView extends View {

    /**
     * Number of rows the measured height is sized for; it also sets how many rows onDraw paints.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter<?> adapter;
    /**
     * Cyclic by default: the list wraps and scrollY is not clamped.
     */
    private boolean cyclic = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int textColorCenter = Color.parseColor("#2A2A2A");
    private int textColorOut = Color.parseColor("#A8A8A8");
    /**
     * Row pitch in pixels, derived from the text size.
     */
    private float itemHeight;
    /** Scroll position in pixels; row i is centred when it equals i * itemHeight. */
    private float scrollY;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#D5D5D5"));
        setTextSize(16);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so dragging up increases scrollY
                // and shows later rows.
                scrollY = clamp(scrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Cyclic flings get bounds far from zero rather than none. The bounds are halved,
                // which leaves headroom in the scroller's int arithmetic.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                // Velocity is negated because a downward fling (positive velocityY) must lower
                // scrollY, matching the direction used in onScroll.
                scroller.fling(0, (int) scrollY, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter starts at row 0.
        scrollY = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** @param size text size in sp */
    public void setTextSize(int size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        // Each row is 2.2 times the text size. For example, 16sp at scaledDensity 3 gives 48px
        // text and 105.6px rows, which makes the view 528px tall for five rows.
        itemHeight = paint.getTextSize() * 2.2f;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // No clamping is done here. getCurrentItem clamps when reading, and snap() clamps the next
        // time it runs.
        scrollY = index * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row: with 100px rows, scrollY 149 gives row 1 and 150 gives row 2.
        // In cyclic mode negative indices wrap, so -1 with 12 items becomes 11; otherwise the
        // index is clamped to 0..count-1.
        int index = Math.round(scrollY / itemHeight);
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float maxScroll() {
        // Offset of the last row. It is 0 for empty or single-item lists, so those cannot move
        // when the wheel is not cyclic.
        return Math.max(0, (count() - 1) * itemHeight);
    }

    private float clamp(float y) {
        return cyclic ? y : Math.max(0, Math.min(maxScroll(), y));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five rows; resolveSize lets the parent's spec override it.
        int h = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // If a fling started, the scroller is still running and computeScroll snaps when it ends.
        // Otherwise the wheel snaps now, after a plain drag or tap.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return handled || super.onTouchEvent(event);
    }

    /** Settles on the nearest row. */
    private void snap() {
        // The target is the nearest row boundary, clamped for non-cyclic lists.
        float target = clamp(Math.round(scrollY / itemHeight) * itemHeight);
        // Within a pixel, the offset jumps instead of animating, because startScroll takes ints
        // and a sub-pixel distance would cast to 0.
        if (Math.abs(target - scrollY) < 1) {
            scrollY = target;
            invalidate();
        } else {
            scroller.startScroll(0, (int) scrollY, 0, (int) (target - scrollY), 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Scroller positions are ints, so scrollY loses its fraction during animation.
            scrollY = scroller.getCurrY();
            if (scroller.isFinished()) {
                // A finished scroll is followed by snap(), so a fling ends on a row; snap() then
                // sets scrollY exactly once it is within a pixel.
                snap();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (count == 0) {
            return;
        }
        // Starts one row above the top visible row, and together with the loop covers
        // VISIBLE_ITEMS + 3 rows, so partly visible rows at both edges are drawn. For example,
        // scrollY 250 with 100px rows: floor gives 2, first = 2 - 2 - 1 = -1, and rows -1 to 6 are
        // drawn.
        int first = (int) Math.floor(scrollY / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        // Shifts the baseline so the vertical centre of the text, not its baseline, falls on y.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            // Row i is centred when scrollY equals i * itemHeight. Its position uses i rather than
            // the wrapped index, so in cyclic mode wrapped rows keep stacking past the end of the
            // list.
            float y = centerY + i * itemHeight - scrollY;
            // Only the row within half a row of the centre, between the two divider lines, uses
            // the centre colour.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y + textOffset, paint);
        }
    }
}
