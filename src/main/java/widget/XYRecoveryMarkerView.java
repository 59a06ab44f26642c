package widget;

import android.content.Context;
import android.widget.TextView;

import com.example.jslifelibary.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Marker for the arrears-recovery bar chart. Fee bars sit on whole x values and count bars 0.3 to
 * their right, so the fractional part of x tells which one was touched.
 */
public class XYRecoveryMarkerView extends MarkerView {

    private final TextView tvContent;

    public XYRecoveryMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        boolean isCount = e.getX() - (float) Math.floor(e.getX()) > 0.1f;
        if (isCount) {
            tvContent.setText("数量: " + (int) e.getY() + "笔");
        } else {
            tvContent.setText("金额: " + new DecimalFormat("0.00").format(e.getY()) + "元");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
