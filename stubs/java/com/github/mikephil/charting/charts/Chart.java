// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): base of the
// chart views; draws the no-data text, or the chart with its description, legend and the marker
// at the highlighted value, and runs the x/y grow animations.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private final float[] mExtraOffsets = new float[4];
    private final ValueAnimator[] mAnimators = new ValueAnimator[2];
    /**
     * Always formats with one decimal, so 1234.56 shows as 1,234.6; the library's default
     * formatter instead picks its number of decimals from the size of the data's values.
     */
    private final ValueFormatter mDefaultValueFormatter = new ValueFormatter() {
        private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    };

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    public void clear() {
        setData(null);
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void animateX(int durationMillis) {
        animate(0, durationMillis, Easing.Linear);
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animate(0, durationMillis, easing);
    }

    public void animateY(int durationMillis) {
        animate(1, durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(1, durationMillis, easing);
    }

    private void animate(final int axis, int durationMillis, TimeInterpolator easing) {
        if (mAnimators[axis] != null) mAnimators[axis].cancel();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (axis == 0) mPhaseX = (float) a.getAnimatedValue();
            else mPhaseY = (float) a.getAnimatedValue();
            postInvalidate();
        });
        if (axis == 0) mPhaseX = 0f;
        else mPhaseY = 0f;
        mAnimators[axis] = animator;
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Sets the text paint from a component and returns the text height. */
    protected float textPaint(ComponentBase component, Paint.Align align) {
        mTextPaint.setTextSize(dp(component.getTextSize()));
        mTextPaint.setColor(component.getTextColor());
        mTextPaint.setTextAlign(align);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Lays out the content area (mViewPortHandler) and draws the data in it. */
    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() <= 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setTextSize(dp(12));
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        RectF content = mViewPortHandler.getContentRect();
        if (mDescription != null && mDescription.isEnabled() && !TextUtils.isEmpty(mDescription.getText())) {
            textPaint(mDescription, Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), content.right - dp(mDescription.getXOffset()),
                    content.bottom - dp(mDescription.getYOffset()), mTextPaint);
        }
        drawLegend(canvas);
        if (mMarker != null && mHighlight != null && mHighlightEntry != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
        }
    }

    /** Extra offsets plus the room the legend takes outside the content, in px. */
    protected RectF baseOffsets() {
        RectF o = new RectF(dp(mExtraOffsets[0]), dp(mExtraOffsets[1]), dp(mExtraOffsets[2]), dp(mExtraOffsets[3]));
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float height = legendHeight() + dp(mLegend.getYOffset());
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) o.bottom += height;
            else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) o.top += height;
        }
        return o;
    }

    private float legendLineHeight() {
        return Math.max(textPaint(mLegend, Paint.Align.LEFT), dp(mLegend.getFormSize()));
    }

    private float legendHeight() {
        float line = legendLineHeight();
        return mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL ? line : line * mData.sets().size();
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        // Draws one legend entry for each data set, using the set's label and colour. The
        // library's legend instead lists each slice of a pie set with the slice's colour, and
        // gives a set with several colours one form per colour.
        List<DataSet<? extends Entry>> sets = mData.sets();
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float line = legendLineHeight();
        float form = mLegend.getForm() == Legend.LegendForm.NONE ? 0 : dp(mLegend.getFormSize());
        float space = form > 0 ? dp(mLegend.getFormToTextSpace()) : 0;
        float gap = dp(6);
        float total = 0;
        for (DataSet<?> set : sets) {
            float w = form + space + mTextPaint.measureText(String.valueOf(set.getLabel()));
            total = horizontal ? total + w + gap : Math.max(total, w);
        }
        if (horizontal) total -= gap;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER: x = (getWidth() - total) / 2; break;
            case RIGHT: x = getWidth() - dp(mLegend.getXOffset()) - total; break;
            default: x = dp(mLegend.getXOffset());
        }
        float height = legendHeight(), y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP: y = dp(mLegend.getYOffset()); break;
            case CENTER: y = (getHeight() - height) / 2; break;
            default: y = getHeight() - dp(mLegend.getYOffset()) - height;
        }
        float startX = x;
        for (DataSet<?> set : sets) {
            float cy = y + line / 2;
            mPaint.setColor(set.getColor());
            mPaint.setPathEffect(null);
            switch (mLegend.getForm()) {
                case NONE:
                case EMPTY:
                    break;
                case LINE:
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(3));
                    canvas.drawLine(x, cy, x + form, cy, mPaint);
                    break;
                case CIRCLE:
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + form / 2, cy, form / 2, mPaint);
                    break;
                default:
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, cy - form / 2, x + form, cy + form / 2, mPaint);
            }
            String label = String.valueOf(set.getLabel());
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(label, x + form + space, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
            if (horizontal) x += form + space + mTextPaint.measureText(label) + gap;
            else {
                x = startX;
                y += line;
            }
        }
    }

    /** Draws an entry's value text centred at (x, y) with its data set's formatter and text settings. */
    protected void drawValue(Canvas canvas, DataSet<?> set, int dataSetIndex, Entry entry, float x, float y) {
        ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatter.getFormattedValue(entry.getY(), entry, dataSetIndex, mViewPortHandler), x, y, mTextPaint);
    }
}
