/*
 * Chart value formatter that prints each value with at most two decimals and no trailing zeros;
 * for example, 3.5f shows as "3.5" and 2.0f as "2".
 */
package com.galsatix.propertymanagement.widget.homeWork;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DecimalFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;
    public  DecimalFormatter() {
        mFormat = new DecimalFormat("#0.##");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
