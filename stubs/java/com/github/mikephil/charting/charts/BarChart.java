// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): draws each bar
// data set as bars of the data's bar width, growing with the y animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** The bars here are never stacked, so a highlight always marks the whole bar. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected float[] xRange(float min, float max) {
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        return new float[]{min - half, max + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float half = mData.getBarWidth() / 2f;
        List<DataSet<? extends Entry>> sets = mData.sets();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < sets.size(); i++) {
            DataSet<?> set = sets.get(i);
            float zero = py(0f, set.getAxisDependency());
            List<? extends Entry> entries = set.getEntries();
            for (int j = 0; j < entries.size(); j++) {
                Entry e = entries.get(j);
                float left = px(e.getX() - half), right = px(e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, mPaint);
                }
                float value = py(e.getY() * mPhaseY, set.getAxisDependency());
                float top = Math.min(value, zero), bottom = Math.max(value, zero);
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(left, top, right, bottom, mPaint);
                if (e == mHighlightEntry) {
                    mPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
                if (set.isDrawValuesEnabled()) drawValue(canvas, set, i, e, (left + right) / 2, top - dp(4.5f));
            }
        }
    }
}
