// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): the data sets of
// a chart; the value-text setters apply to all of them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<D> {
    private final List<D> mDataSets;

    public ChartData(List<D> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    public List<D> getDataSets() {
        return mDataSets;
    }

    /** The data sets as the concrete DataSet class they all are. */
    @SuppressWarnings("unchecked")
    public List<DataSet<? extends Entry>> sets() {
        return (List<DataSet<? extends Entry>>) (List<?>) mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSet<?> set : sets()) count += set.getEntries().size();
        return count;
    }

    public void setValueTextSize(float size) {
        for (DataSet<?> set : sets()) set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : sets()) set.setValueTextColor(color);
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet<?> set : sets()) set.setDrawValues(enabled);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (DataSet<?> set : sets()) set.setValueFormatter(formatter);
    }
}
