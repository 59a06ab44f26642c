// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): a layout drawn
// at the highlighted value; subclasses fill it in refreshContent and place it with getOffset,
// kept inside the chart given to setChartView.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout {
    private WeakReference<Chart<?>> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setChartView(Chart<?> chart) {
        mChart = new WeakReference<>(chart);
    }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Measures and lays out the view for its current content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        Chart<?> chart = mChart != null ? mChart.get() : null;
        if (posX + offset.x < 0) offset.x = -posX;
        else if (chart != null && posX + getWidth() + offset.x > chart.getWidth()) offset.x = chart.getWidth() - posX - getWidth();
        if (posY + offset.y < 0) offset.y = -posY;
        else if (chart != null && posY + getHeight() + offset.y > chart.getHeight()) offset.y = chart.getHeight() - posY - getHeight();
        int save = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
