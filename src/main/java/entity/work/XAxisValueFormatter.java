/*
 * Turns a chart axis value into a label by truncating it to an index into the given array. For
 * example, 2.7 becomes mLabels[2].
 */
package entity.work;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxisValueFormatter extends ValueFormatter {

    private final String[] mLabels;

    public XAxisValueFormatter(String[] labels){
        this.mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        try {
            return mLabels[(int) value];
        }catch (Exception e){
            e.printStackTrace();
            return mLabels[0];
        }
    }
}
