/*
 * A chart marker popup that appears when a point carrying an IncomeEntry payload is highlighted.
 * It fills four text views with the entry's time, today's and yesterday's totals, and its
 * year-on-year percentage. The popup is drawn centered above the point.
 */
package widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.jslifelibary.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import entity.work.IncomeEntry;

public class WorkMarkView extends MarkerView {
    private AppCompatTextView     tvTime;
    private AppCompatTextView     tvTodayTotal;
    private AppCompatTextView     tvYesterdaySame;
    private AppCompatTextView     tvPercentage;

    public WorkMarkView(Context context) {
        super(context, R.layout.layout_mark_view);
        tvTime = findViewById(R.id.tv_time);
        tvTodayTotal = findViewById(R.id.tv_today_total);
        tvYesterdaySame = findViewById(R.id.tv_yesterday_same);
        tvPercentage = findViewById(R.id.tv_percentage);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries without an IncomeEntry payload skip the text updates, so the views keep whatever
        // the previous highlight wrote.
        if(e.getData()!=null&&e.getData() instanceof IncomeEntry){
            IncomeEntry data= (IncomeEntry) e.getData();
            // Type 0 gets the traffic-flow labels, and every other type gets the cumulative and
            // same-period labels. The time and percentage lines are identical in both branches.
            if(data.getType()==0){
                tvTime.setText(data.getTime());
                tvTodayTotal.setText("当日车流: "+data.getTodayTotal());
                tvYesterdaySame.setText("昨日车流: "+data.getYesterdayTotal());
                tvPercentage.setText("同比: "+data.getPercentageStr()+"%");
            }else{
                tvTime.setText(data.getTime());
                tvTodayTotal.setText("当日累计: "+data.getTodayTotal());
                tvYesterdaySame.setText("昨日同期: "+data.getYesterdayTotal());
                tvPercentage.setText("同比: "+data.getPercentageStr()+"%");
            }
        }
        // The superclass call comes after the texts are set, so the marker is measured and laid
        // out with its new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The marker shifts left by half its width and up by its full height. For example, a
        // 200x80 marker starts at (-100, -80) relative to the point, which centers it above the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
