// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): the data of a
// PieChart (one data set).
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSets().get(0);
    }
}
