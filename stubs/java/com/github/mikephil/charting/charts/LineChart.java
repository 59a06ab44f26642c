// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): draws each line
// data set as a line (straight, stepped or curved) with optional fill, circles and values,
// revealed left to right by the x animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        List<DataSet<? extends Entry>> sets = mData.sets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = (LineDataSet) sets.get(i);
            List<Entry> entries = set.getEntries();
            int count = (int) Math.ceil(entries.size() * mPhaseX);
            if (count == 0) continue;
            float[] xs = new float[count], ys = new float[count];
            Path path = new Path();
            for (int j = 0; j < count; j++) {
                xs[j] = px(entries.get(j).getX());
                ys[j] = py(entries.get(j).getY() * mPhaseY, set.getAxisDependency());
                if (j == 0) {
                    path.moveTo(xs[0], ys[0]);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(xs[j], ys[j]);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(xs[j], ys[j - 1]);
                    path.lineTo(xs[j], ys[j]);
                } else {
                    // both curved modes: horizontal tangents at every point
                    float mid = (xs[j - 1] + xs[j]) / 2;
                    // The library draws this shape only for HORIZONTAL_BEZIER. Its CUBIC_BEZIER
                    // mode bends the control points toward the neighbouring points by the set's
                    // cubic intensity.
                    path.cubicTo(mid, ys[j - 1], mid, ys[j], xs[j], ys[j]);
                }
            }
            mPaint.setPathEffect(null);
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xs[count - 1], content.bottom);
                fill.lineTo(xs[0], content.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                // Fills with the line colour at alpha 85. The library fills with the set's own
                // fill colour, light blue unless set, at its fill alpha, which is 85 by default.
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < count; j++) {
                // Draws solid 4 dp dots in the line colour. The library's default circles have an
                // 8 dp radius, their own circle colour and a 4 dp hole.
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(xs[j], ys[j], dp(4), mPaint);
                if (set.isDrawValuesEnabled()) drawValue(canvas, set, i, entries.get(j), xs[j], ys[j] - dp(5));
            }
            if (mHighlight != null && mHighlight.getDataSetIndex() == i) {
                float hx = px(mHighlightEntry.getX()), hy = py(mHighlightEntry.getY() * mPhaseY, set.getAxisDependency());
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1));
                mPaint.setColor(Color.rgb(255, 187, 115));
                canvas.drawLine(hx, content.top, hx, content.bottom, mPaint);
                canvas.drawLine(content.left, hy, content.right, hy, mPaint);
            }
        }
    }
}
