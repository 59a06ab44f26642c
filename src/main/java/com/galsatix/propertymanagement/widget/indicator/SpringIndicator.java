/*
 * Custom view that draws one dot per ViewPager page plus a highlight made of two circles joined by
 * a bar, driven by the pager's scroll callbacks. setViewPager registers this view as a page-change
 * listener and reads the current item. onPageScrolled stores position and offset and invalidates,
 * and onDraw turns them into head and tail positions. Each callback is forwarded to the optional
 * delegate, so the host can still observe page changes.
 */
package com.galsatix.propertymanagement.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page dots for a ViewPager. The highlight stretches towards the next dot while the user drags
 * and settles on the selected page. Page changes are passed on to the listener set with
 * {@link #setOnPageChangeListener}.
 */
public class SpringIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint springPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegate;
    private int position;
    /**
     * Fraction of the way from position to the next page, as reported by the pager.
     */
    private float offset;

    public SpringIndicator(Context context) {
        this(context, null);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.parseColor("#80FFFFFF"));
        springPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts on the pager's current page, so the highlight is correct before any scroll
        // happens.
        position = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    private int count() {
        // No pager or no adapter counts as zero pages, so onDraw then draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 20 dp of width per page and 20 dp of height, subject to the parent's
        // constraints.
        setMeasuredDimension(resolveSize((int) (count() * 20 * d), widthMeasureSpec), resolveSize((int) (20 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float radius = 4 * d, gap = 16 * d;
        // Centres the row of dots: with 3 pages at density 1, gap is 16, the dots span 32 px and
        // the first sits at (width - 32) / 2.
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + gap * i, cy, radius, dotPaint);
        }
        // head runs ahead during the first half of the drag, tail follows in the second half
        float headX = startX + gap * (position + Math.min(1f, offset * 2));
        // At offset 0.25 the head is at position + 0.5 and the tail stays at position; at 0.75 the
        // head has reached position + 1 and the tail is at position + 0.5.
        float tailX = startX + gap * (position + Math.max(0f, offset * 2 - 1));
        canvas.drawCircle(headX, cy, radius, springPaint);
        canvas.drawCircle(tailX, cy, radius, springPaint);
        // The bar is thinner than the dots, reaching 0.6 of the radius above and below the centre
        // line.
        canvas.drawRect(tailX, cy - radius * 0.6f, headX, cy + radius * 0.6f, springPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
        if (delegate != null) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selection itself changes nothing that is drawn; only scrolling moves the highlight.
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }
}
