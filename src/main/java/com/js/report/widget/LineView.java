package com.js.report.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line along the longer side of the view, centred: solid, or dashed when dash intervals are
 * given (e.g. the time line of the trace list).
 */
public class LineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFD9D9DD);
        paint.setStrokeWidth(1);
    }

    /**
     * @param color         line colour
     * @param widthDp       line width in dp
     * @param dashIntervals on/off lengths in px for a dashed line, null for a solid one
     */
    public void setLineAttribute(int color, float widthDp, float[] dashIntervals) {
        paint.setColor(color);
        paint.setStrokeWidth(Math.max(1, widthDp * getResources().getDisplayMetrics().density));
        paint.setPathEffect(dashIntervals == null ? null : new DashPathEffect(dashIntervals, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getHeight() >= getWidth()) {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        } else {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        }
    }
}
