/*
 * Formats chart axis values with thousands grouping, exactly two decimals and a trailing 元, so
 * 1234.5f becomes "1,234.50元".
 */
package com.galsatix.propertymanagement.widget.homeWork;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + "元";
    }


}
