// Stand-in for the unpublished MPAndroidChart 3.1 (com.github.mikephil.charting): the type of the
// data sets a LineData holds (LineDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
