// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): base of the bar
// and line charts; fits the axes to the data, draws grid, axis lines and labels (through the
// axes' formatters) around the data, and highlights the value nearest a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    // The stand-in shows the whole axis range; zooming and dragging the view port are not offered.
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** The x range the data needs; bar charts may widen it. */
    protected float[] xRange(float min, float max) {
        return new float[]{min, max};
    }

    /** Draws the data sets inside the content area (already clipped). */
    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - mXAxis.getAxisMinimum()) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * r.width();
    }

    protected float py(float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * r.height();
    }

    private boolean xOnTop() {
        return mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM && mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM_INSIDE;
    }

    private boolean xOnBottom() {
        return mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] yMin = {Float.MAX_VALUE, Float.MAX_VALUE}, yMax = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<?> set : mData.sets()) {
            int side = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1;
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin[side] = Math.min(yMin[side], e.getY());
                yMax[side] = Math.max(yMax[side], e.getY());
            }
        }
        // an axis without data of its own takes the other axis' range
        int empty = yMin[0] > yMax[0] ? 0 : yMin[1] > yMax[1] ? 1 : -1;
        if (empty >= 0) {
            yMin[empty] = yMin[1 - empty];
            yMax[empty] = yMax[1 - empty];
        }
        float[] xr = xRange(xMin, xMax);
        mXAxis.calculate(xr[0], xr[1], 0, 0);
        // Both y axes always get 10% headroom above and below their data here; in MPAndroidChart
        // each YAxis uses its own spaceTop and spaceBottom settings, which only default to 10%.
        mAxisLeft.calculate(yMin[0], yMax[0], 10, 10);
        mAxisRight.calculate(yMin[1], yMax[1], 10, 10);

        RectF o = baseOffsets();
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            textPaint(axis, Paint.Align.LEFT);
            float width = 0;
            for (float v : axis.getEntries()) width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(v)));
            width += dp(axis.getXOffset()) * 2;
            if (axis == mAxisLeft) o.left += width;
            else o.right += width;
        }
        if (mXAxis.isEnabled()) {
            float height = textPaint(mXAxis, Paint.Align.CENTER) + dp(mXAxis.getYOffset());
            if (xOnTop()) o.top += height;
            if (xOnBottom()) o.bottom += height;
        }
        float min = dp(15);
        RectF content = mViewPortHandler.getContentRect();
        content.set(Math.max(min, o.left), Math.max(min, o.top), getWidth() - Math.max(min, o.right), getHeight() - Math.max(min, o.bottom));
        if (content.width() <= 0 || content.height() <= 0) return;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        drawGridAndLine(canvas, mXAxis);
        drawGridAndLine(canvas, mAxisLeft);
        drawGridAndLine(canvas, mAxisRight);
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(dp(1));
            canvas.drawRect(content, mPaint);
        }
        drawLabels(canvas);
        if (mHighlight != null) {
            DataSet<?> set = mData.sets().get(mHighlight.getDataSetIndex());
            mHighlight.setDraw(px(mHighlightEntry.getX()), py(mHighlightEntry.getY() * mPhaseY, set.getAxisDependency()));
        }
    }

    private void drawGridAndLine(Canvas canvas, AxisBase axis) {
        if (!axis.isEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        boolean isX = axis == mXAxis;
        YAxis.AxisDependency dependency = isX ? null : ((YAxis) axis).getAxisDependency();
        mPaint.setStyle(Paint.Style.STROKE);
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setColor(axis.getGridColor());
            mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
            mPaint.setPathEffect(axis.getGridDashPathEffect());
            Path path = new Path();
            for (float v : axis.getEntries()) {
                if (isX) {
                    path.moveTo(px(v), r.top);
                    path.lineTo(px(v), r.bottom);
                } else {
                    path.moveTo(r.left, py(v, dependency));
                    path.lineTo(r.right, py(v, dependency));
                }
            }
            canvas.drawPath(path, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setPathEffect(null);
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(dp(1));
            if (isX) {
                if (xOnBottom()) canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
                if (xOnTop()) canvas.drawLine(r.left, r.top, r.right, r.top, mPaint);
            } else {
                float x = dependency == YAxis.AxisDependency.LEFT ? r.left : r.right;
                canvas.drawLine(x, r.top, x, r.bottom, mPaint);
            }
        }
    }

    private void drawLabels(Canvas canvas) {
        RectF r = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            float height = textPaint(mXAxis, Paint.Align.CENTER);
            float descent = mTextPaint.getFontMetrics().descent;
            for (float v : mXAxis.getEntries()) {
                String label = mXAxis.getFormattedLabel(v);
                if (xOnBottom()) canvas.drawText(label, px(v), r.bottom + dp(mXAxis.getYOffset()) + height - descent, mTextPaint);
                if (xOnTop()) canvas.drawText(label, px(v), r.top - dp(mXAxis.getYOffset()) - descent, mTextPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == mAxisLeft;
            textPaint(axis, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float x = left ? r.left - dp(axis.getXOffset()) : r.right + dp(axis.getXOffset());
            for (float v : axis.getEntries()) {
                canvas.drawText(axis.getFormattedLabel(v), x, py(v, axis.getAxisDependency()) - (fm.ascent + fm.descent) / 2, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        // Every down or move highlights again, and no touch clears the highlight, unlike
        // MPAndroidChart, where tapping the highlighted value again removes it.
        if (mHighlightPerTapEnabled && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            highlightNearest(event.getX(), event.getY());
        }
        return true;
    }

    /** Highlights the entry nearest in x to the touch (then nearest in y), among highlight-enabled data sets. */
    private void highlightNearest(float touchX, float touchY) {
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<DataSet<? extends Entry>> sets = mData.sets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<?> set = sets.get(i);
            if (!set.isHighlightEnabled()) continue;
            for (Entry e : set.getEntries()) {
                // Any distance counts here, so a touch far from every entry still highlights one;
                // MPAndroidChart ignores taps farther than its maximum highlight distance, 500dp
                // by default.
                float dx = Math.abs(px(e.getX()) - touchX);
                float dy = Math.abs(py(e.getY(), set.getAxisDependency()) - touchY);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    mHighlight = new Highlight(e.getX(), e.getY(), i);
                    mHighlightEntry = e;
                }
            }
        }
        invalidate();
    }
}
