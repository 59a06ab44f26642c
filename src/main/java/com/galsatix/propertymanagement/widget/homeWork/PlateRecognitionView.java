/*
 * Shows a plate-recognition card with two summary texts, a bar chart and a 7-day/15-day radio
 * toggle. The constructor inflates the layout, wires the radio group and applies one-time chart
 * styling in initBarChart. setChartBarEntry stores both series, substituting zero-valued
 * placeholder entries for null or empty input, and redraws whichever range is checked. A radio
 * switch notifies OnRadioBtnListener and then redraws from the stored series through setBarEntry.
 * Clicks on five regions are forwarded to OnPlateTabListener.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.galsatix.propertymanagement.R;

import entity.work.XYBarEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.DateUtil;
import util.ListUtils;

import widget.XYMarkerView;

/**
 * 车牌识别
 *
 */
public class PlateRecognitionView extends ConstraintLayout implements View.OnClickListener {
    private AppCompatTextView tvRate;
    private AppCompatTextView tvStatistic;
    private BarChart barChart;
    private RadioButton rbPlateRecognitionRecent7, rbPlateRecognitionRecent15;

    /**
     * Both series start as empty lists, so a radio switch before setChartBarEntry draws an empty
     * chart instead of hitting null.
     */
    private List<XYBarEntry> plateRecognitionRecent7 = new ArrayList<>();
    private List<XYBarEntry> plateRecognitionRecent15 = new ArrayList<>();

    private OnRadioBtnListener onRadioBtnListener;
    private OnPlateTabListener onPlateTabListener;

    public PlateRecognitionView(Context context) {
        this(context, null);
    }

    public PlateRecognitionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PlateRecognitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before any lookup; initBarChart relies on barChart already
        // being found.
        LayoutInflater.from(context).inflate(R.layout.layout_work_plate_recognition, this, true);

        // These regions report to onClick, which maps each id to one OnPlateTabListener method.
        findViewById(R.id.cl_rate).setOnClickListener(this);
        findViewById(R.id.cl_statistic).setOnClickListener(this);

        tvRate = (AppCompatTextView) findViewById(R.id.tv_rate);
        tvStatistic = (AppCompatTextView) findViewById(R.id.tv_statistic);

        barChart = (BarChart) findViewById(R.id.barChart_plate_recognition);
        rbPlateRecognitionRecent7 = (RadioButton) findViewById(R.id.rb_plate_recognition_recent7);
        rbPlateRecognitionRecent15 = (RadioButton) findViewById(R.id.rb_plate_recognition_recent15);
        initPlateRecognitionRadioGroup();
        initBarChart();

        findViewById(R.id.rl_tip).setOnClickListener(this);
        findViewById(R.id.rl_arrow).setOnClickListener(this);
        findViewById(R.id.tv_plate_recognition_title).setOnClickListener(this);

    }

    /**
     * 近15天，近7天切换
     */
    private void initPlateRecognitionRadioGroup() {
        RadioGroup rgBtn = (RadioGroup) findViewById(R.id.rg_btn_plate_recognition);
        rgBtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The callback runs before the redraw, and the redraw uses whichever list is
                // stored at that moment; ids other than the two buttons do nothing.
                switch (checkedId) {
                    case R.id.rb_plate_recognition_recent7:
                        if (onRadioBtnListener != null) {
                            onRadioBtnListener.onRecent7dayRadio();
                        }
                        setBarEntry(7, plateRecognitionRecent7);
                        break;
                    case R.id.rb_plate_recognition_recent15:
                        if (onRadioBtnListener != null) {
                            onRadioBtnListener.onRecent15dayRadio();
                        }
                        setBarEntry(15, plateRecognitionRecent15);
                        break;
                }
            }
        });
    }

    /**
     * 设置近7天、近15天数据，为空时使用默认数据
     */
    public void setChartBarEntry(List<XYBarEntry> plateRecognitionRecent7, List<XYBarEntry> plateRecognitionRecent15) {
        // Null input is first turned into an empty list, so the emptiness checks below never
        // receive null.
        this.plateRecognitionRecent7 = plateRecognitionRecent7 == null ? new ArrayList<>() : plateRecognitionRecent7;
        this.plateRecognitionRecent15 = plateRecognitionRecent15 == null ? new ArrayList<>() : plateRecognitionRecent15;

        // A non-empty list is kept as the same object the caller passed, so later changes made by
        // the caller show up on the next redraw; null or empty input gets placeholder dates with
        // value 0.
        if (ListUtils.isNotEmpty(plateRecognitionRecent7)) {
            this.plateRecognitionRecent7 = plateRecognitionRecent7;
        } else {
            this.plateRecognitionRecent7 = getDefaultData(7);
        }
        if (ListUtils.isNotEmpty(plateRecognitionRecent15)) {
            this.plateRecognitionRecent15 = plateRecognitionRecent15;
        } else {
            this.plateRecognitionRecent15 = getDefaultData(15);
        }

        // Only the checked range is redrawn; if neither button is checked, the data is stored and
        // drawn on the next radio switch.
        if (rbPlateRecognitionRecent7 != null && rbPlateRecognitionRecent7.isChecked()) {
            setBarEntry(7, this.plateRecognitionRecent7);
        } else if (rbPlateRecognitionRecent15 != null && rbPlateRecognitionRecent15.isChecked()) {
            setBarEntry(15, this.plateRecognitionRecent15);
        }
    }

    /**
     * 获取初始化数据
     */
    private List<XYBarEntry> getDefaultData(int num) {
        List<XYBarEntry> defaultBarEntry = new ArrayList<>();
        // Builds num entries with offsets from -(num-1) up to 0; for num 7 that is -6, -5 ... 0.
        // Each label is month + "." + day, with y set to "0".
        for (int i = 1; i <= num; i++) {
            Date beforeAfterDate = DateUtil.getBeforeAfterDate(-num + i);
            String s = DateUtil.getMonth(beforeAfterDate) + "." + DateUtil.getDay(beforeAfterDate);
            XYBarEntry recent7BarEntry = new XYBarEntry(s, "0");
            defaultBarEntry.add(recent7BarEntry);
        }
        return defaultBarEntry;
    }

    private void setBarEntry(int xAxisValue, List<XYBarEntry> plateRecognition) {
        XAxis xAxis = barChart.getXAxis();
        // Each y string goes through Float.parseFloat, so a null or non-numeric value throws here
        // before the chart is touched.
        float[] yData = new float[plateRecognition.size()];
        final List<String> xDataLRecent = new ArrayList<>();

        for (int i = 0; i < plateRecognition.size(); i++) {
            yData[i] = Float.parseFloat(plateRecognition.get(i).getyAxis());
            // Labels have "-" turned into ".", so "03-15" displays as "03.15"; bar i is placed at
            // x = i.
            xDataLRecent.add(plateRecognition.get(i).getxAxis().replace("-", "."));
        }
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < yData.length; i++) {
            values.add(new BarEntry(i, yData[i]));
        }
        // The axis value is truncated to an index, and an index past the list gives an empty
        // label. For example, with 7 entries and the axis maximum at 7, the tick at 7 shows "".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                return xDataLRecent.size() > index ? xDataLRecent.get(index) : "";
            }
        });

        BarDataSet barDataSet = new BarDataSet(values, "车牌识别率");
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#0263FF"));
        barDataSet.setDrawValues(false);
        XYMarkerView mv = new XYMarkerView(getContext(), "%", true);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv);
        List<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);

        // The axis starts at -0.5 so the first bar, centred at 0, is not cut off. The 15-day range
        // ends with granularity 3 and bar width 0.6 to keep 15 labels apart, while the 7-day range
        // uses granularity 1 and width 0.5.
        xAxis.setAxisMaximum(xAxisValue);
        if (xAxisValue == 15) {
            xAxis.setGranularity(5f);
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(15);
            xAxis.setGranularity(3f);
            barData.setBarWidth(0.6f);
        } else {
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(7);
            xAxis.setGranularity(1f);
            barData.setBarWidth(0.5f);
        }

        // Data is set after the axis is configured, and invalidate forces the redraw once the
        // animation is queued.
        barChart.setFitBars(true); // make the x-axis fit exactly all bars
        barChart.setData(barData);
        barChart.animateY(500, Easing.Linear);
        barChart.invalidate();
    }

    /**
     * Styling applied once from the constructor; the x range -0.5 to 8 here is only the starting
     * state, and setBarEntry replaces it on every redraw.
     */
    private void initBarChart() {
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDrawBorders(false);
        barChart.getDescription().setEnabled(true);
        Description description = new Description();
        description.setTextSize(12);
        description.setTextColor(Color.parseColor("#666666"));
        description.setText("日期");
        description.setYOffset(-15);
        description.setXOffset(-10);
        barChart.setDescription(description);
        // animation
        barChart.animateY(1000, Easing.Linear);
        barChart.animateX(1000, Easing.Linear);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setExtraOffsets(0f, 0f, 0f, 20);
        //去除图例
        barChart.getLegend().setEnabled(false);
        //禁止缩放
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setScaleEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(8);
        xAxis.setGranularity(1f);
        // A high label count lets the granularity, not the count, decide how many date labels
        // appear.
        xAxis.setLabelCount(30);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The value is truncated to an int before the percent sign is added, so 87.6 shows
                // as "87%".
                return (int) value + "%";
            }
        });
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.parseColor("#CCCCCC"));

        leftAxis.setGranularityEnabled(true);
        // Pins the y axis at 0, so all-zero placeholder data still draws from the baseline.
        leftAxis.setAxisMinimum(0f);

        leftAxis.setTextSize(12);
        leftAxis.setTextColor(Color.parseColor("#666666"));

    }

    public String getRate() {
        // Strips every "%" but does not trim, so "95%" gives "95".
        return tvRate.getText().toString().replace("%", "");
    }

    public void setRate(String rate) {
        // Shown as passed; callers supply any "%" themselves, and getRate removes it again.
        tvRate.setText(rate);
    }

    public String getStatistic() {
        return tvStatistic.getText().toString().trim();
    }

    public void setStatistic(String statistic) {
        this.tvStatistic.setText(statistic);
    }


    public void setOnRadioBtnListener(OnRadioBtnListener listener) {
        onRadioBtnListener = listener;

    }

    public void setOnPlateTabListener(OnPlateTabListener listener) {
        onPlateTabListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Each id calls exactly one listener method; with no listener set, clicks are ignored, as
        // are ids not listed.
        switch (view.getId()) {
            case R.id.cl_rate:
                if (onPlateTabListener != null) {
                    onPlateTabListener.onRate();
                }
                break;
            case R.id.cl_statistic:
                if (onPlateTabListener != null) {
                    onPlateTabListener.onStatistic();
                }
                break;
            case R.id.rl_tip:
                if (onPlateTabListener != null) {
                    onPlateTabListener.onDialogTip();
                }
                break;
            case R.id.rl_arrow:
                if (onPlateTabListener != null) {
                    onPlateTabListener.onArrow();
                }
                break;
            case R.id.tv_plate_recognition_title:
                if (onPlateTabListener != null) {
                    onPlateTabListener.onPlateTitle();
                }
                break;

        }

    }

    /**
     * Called on a range switch, before the chart is redrawn from the stored series.
     */
    public interface OnRadioBtnListener {
        void onRecent7dayRadio();

        void onRecent15dayRadio();
    }

    public interface OnPlateTabListener {
        /**
         * 车牌识别异常处理率 点击回调
         */
        void onRate();

        /**
         * 车牌识别异常数据统计 点击回调
         */
        void onStatistic();

        /**
         * 车牌识别提示文案
         */
        void onDialogTip();

        /**
         * 点击箭头
         */
        void onArrow();

        /**
         * 点击车牌识别
         */
        void onPlateTitle();

    }


}
