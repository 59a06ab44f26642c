// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): an axis' range,
// its label values (spaced like the library: a rounded interval of range / label count, at least
// the granularity) and its grid/axis-line settings.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private DashPathEffect mGridDashPathEffect;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private int mLabelCount = 6;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private float[] mEntries = new float[0];
    private int mDecimals;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float widthDp) {
        mGridLineWidth = widthDp;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(count, 25));
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float[] getEntries() {
        return mEntries;
    }

    /** Sets the range from the data (unless fixed by the setters; spaces in % of the range) and the label values. */
    public void calculate(float dataMin, float dataMax, float spaceBottomPercent, float spaceTopPercent) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        if (!mCustomAxisMin) mAxisMinimum = min - range / 100f * spaceBottomPercent;
        if (!mCustomAxisMax) mAxisMaximum = max + range / 100f * spaceTopPercent;
        double span = Math.abs(mAxisMaximum - mAxisMinimum);
        if (span <= 0 || Double.isInfinite(span)) {
            mEntries = new float[0];
            return;
        }
        double interval = roundToNextSignificant(span / mLabelCount);
        if (mGranularityEnabled && interval < mGranularity) interval = mGranularity;
        if (interval <= 0) {
            mEntries = new float[0];
            return;
        }
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5 && Math.floor(10 * magnitude) != 0) interval = Math.floor(10 * magnitude);
        double first = Math.ceil(mAxisMinimum / interval) * interval;
        double last = Math.nextUp(Math.floor(mAxisMaximum / interval) * interval);
        int n = 0;
        for (double f = first; f <= last; f += interval) n++;
        mEntries = new float[n];
        for (int i = 0; i < n; i++) mEntries[i] = (float) (first + i * interval) + 0f;
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        float d = (float) Math.ceil((float) Math.log10(Math.abs(number)));
        float magnitude = (float) Math.pow(10, 1 - (int) d);
        return Math.round(number * magnitude) / magnitude;
    }

    public String getFormattedLabel(float value) {
        // Calls getFormattedValue(value) directly, so a formatter that overrides only getAxisLabel
        // has no effect on labels here. The library calls getAxisLabel(value, axis) instead.
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value);
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (mDecimals > 0) pattern.append('.');
        for (int i = 0; i < mDecimals; i++) pattern.append('0');
        return new DecimalFormat(pattern.toString()).format(value);
    }
}
