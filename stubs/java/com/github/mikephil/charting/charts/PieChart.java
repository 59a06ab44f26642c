// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): draws the slices
// of the data set from the rotation angle, with the hole, the transparent circle and the value
// texts inside or outside the slices; the y animation sweeps the slices open.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private float mRotationAngle = 270f;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** In percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** In percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** The entries here carry no labels (PieEntry(value)), so there are none to draw. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /** No centre text is set anywhere, so there is none to draw. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** The stand-in keeps the rotation angle; turning the pie by touch is not offered. */
    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF o = baseOffsets();
        RectF content = mViewPortHandler.getContentRect();
        content.set(o.left, o.top, getWidth() - o.right, getHeight() - o.bottom);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2f / (outside ? 1.3f : 1f) - dp(set.getSelectionShift());
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry e : entries) total += Math.abs(e.getValue());
        if (radius <= 0 || total <= 0) return;
        float cx = content.centerX(), cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float[] middles = new float[entries.size()];
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (int j = 0; j < entries.size(); j++) {
            float sweep = Math.abs(entries.get(j).getValue()) / total * 360f * mPhaseY;
            mPaint.setColor(set.getColor(j));
            if (sweep > gap) canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, mPaint);
            middles[j] = angle + sweep / 2;
            angle += sweep;
        }
        if (mTransparentCircleRadius > mHoleRadius) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
        }
        if (mHoleRadius > 0) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
        if (!set.isDrawValuesEnabled()) return;
        float insideRadius = mHoleRadius > 0 ? radius * (1 + mHoleRadius / 100f) / 2 : radius * 0.64f;
        for (int j = 0; j < entries.size(); j++) {
            double a = Math.toRadians(middles[j]);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float textShift = -(fm.ascent + fm.descent) / 2;
            if (outside) {
                float from = radius * set.getValueLinePart1OffsetPercentage() / 100f, to = radius * 1.1f;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1));
                mPaint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + from * cos, cy + from * sin, cx + to * cos, cy + to * sin, mPaint);
                drawValue(canvas, set, 0, entries.get(j), cx + radius * 1.2f * cos, cy + radius * 1.2f * sin + textShift);
            } else {
                drawValue(canvas, set, 0, entries.get(j), cx + insideRadius * cos, cy + insideRadius * sin + textShift);
            }
        }
    }
}
