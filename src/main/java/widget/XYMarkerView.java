/*
 * A chart marker popup with one text view that shows the highlighted entry's y value followed by a
 * unit suffix. The value is either truncated to an integer or formatted to two decimals, and the
 * popup is drawn centered above the point.
 */
package widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.jslifelibary.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {
    private String unit = "";
    private TextView tvContent;
    /**
     * Fixed at construction, this flag picks the two-decimal format instead of integer truncation.
     */
    private boolean twoPoint=false;

    public XYMarkerView(Context context,String unit,boolean twoPoint) {
        super(context, R.layout.custom_marker_view);
        this.unit = unit;
        this.twoPoint=twoPoint;
        tvContent = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // A y of exactly zero clears the label rather than showing a zero with the unit.
        if (e.getY() != 0) {
            if(twoPoint){
                tvContent.setText(getDecimalFormatTwoPoint(String.valueOf(e.getY())) + unit);
            }else{
                // The cast truncates toward zero, so a y of 3.9 with unit "km" shows "3km".
                tvContent.setText((int)e.getY() + unit);
            }

        } else {
            tvContent.setText("");
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Same placement as the other marker: half the width to the left and the full height
        // upward, centering it above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    /**
     * The float's string form is parsed back to a double and formatted with pattern 0.00, so "1.5"
     * becomes "1.50". Null or empty input returns "0.00".
     */
    private String getDecimalFormatTwoPoint(String data) {
        if(!TextUtils.isEmpty( data)){
            DecimalFormat df = new DecimalFormat("0.00");
            double parseDouble = Double.parseDouble(data);
            return df.format(parseDouble);
        }
        return "0.00";
    }
}
