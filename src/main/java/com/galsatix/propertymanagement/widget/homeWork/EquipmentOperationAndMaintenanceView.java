/*
 * A dashboard card that shows total, online and offline equipment counts with a bar chart toggled
 * between a "today" list and a "recent" list by a radio group. Callers push counts through the
 * setters and chart data through setChartBarEntry, which stores both lists and redraws whichever
 * radio is checked. Changing the radio redraws from the stored lists through setBarEntry, which
 * rebuilds the whole BarData and reshapes the X axis for the selected mode. Taps on the three
 * count areas and on the title are only forwarded to optional listeners.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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

public class EquipmentOperationAndMaintenanceView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Chart sources for the two radio modes; they start empty, so selecting a mode before
     * setChartBarEntry is called draws an empty data set.
     */
    private List<XYBarEntry> equipmentToday = new ArrayList<>();
    private List<XYBarEntry> equipmentRecent = new ArrayList<>();
    /**
     * These three point at the same views as tv_total_equipment, tv_online_equipment and
     * tv_outline_equipment and back the string getters and setters.
     */
    private AppCompatTextView tvTotalEquipment;
    private AppCompatTextView tvOnlineEquipment;
    private AppCompatTextView tvOutlineEquipment;
    private BarChart barChart;
    private RadioButton rbEquipmentToday;
    private RadioButton rbEquipmentRecent;
    private AppCompatImageView img_total_equipment;
    private AppCompatTextView tv_total_equipment_title;
    private AppCompatTextView tv_total_equipment;
    private AppCompatImageView img_online_equipment;
    private AppCompatImageView img_outline_equipment;
    private AppCompatTextView tv_online_equipment;
    private AppCompatTextView tv_online_equipment_title;
    private AppCompatTextView tv_outline_equipment_title;
    private AppCompatTextView tv_outline_equipment;

    public EquipmentOperationAndMaintenanceView(Context context) {
        this(context, null);
    }

    public EquipmentOperationAndMaintenanceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EquipmentOperationAndMaintenanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching the inflated layout to this view (last argument true) is what lets every
        // findViewById below resolve children on this.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_work_equipment_operation_and_maintenance, this, true);

        // Each count area is wired twice: its container plus its icon, title and value views, all
        // routed to onClick so a tap anywhere in the area gives the same callback.
        findViewById(R.id.cl_total).setOnClickListener(this);
        findViewById(R.id.cl_online).setOnClickListener(this);
        findViewById(R.id.cl_outline).setOnClickListener(this);

        img_total_equipment = findViewById(R.id.img_total_equipment);
        img_total_equipment.setOnClickListener(this);
        tv_total_equipment_title = findViewById(R.id.tv_total_equipment_title);
        tv_total_equipment_title.setOnClickListener(this);
        tv_total_equipment = findViewById(R.id.tv_total_equipment);
        tv_total_equipment.setOnClickListener(this);
        img_online_equipment = findViewById(R.id.img_online_equipment);
        img_online_equipment.setOnClickListener(this);
        tv_online_equipment_title = findViewById(R.id.tv_online_equipment_title);
        tv_online_equipment_title.setOnClickListener(this);
        tv_online_equipment = findViewById(R.id.tv_online_equipment);
        tv_online_equipment.setOnClickListener(this);
        img_outline_equipment = findViewById(R.id.img_outline_equipment);
        img_outline_equipment.setOnClickListener(this);
        tv_outline_equipment_title = findViewById(R.id.tv_outline_equipment_title);
        tv_outline_equipment_title.setOnClickListener(this);
        tv_outline_equipment = findViewById(R.id.tv_outline_equipment);
        tv_outline_equipment.setOnClickListener(this);

        tvTotalEquipment = findViewById(R.id.tv_total_equipment);
        tvOnlineEquipment = findViewById(R.id.tv_online_equipment);
        tvOutlineEquipment = findViewById(R.id.tv_outline_equipment);

        barChart = findViewById(R.id.barChart_equipment);
        rbEquipmentToday = findViewById(R.id.rb_equipment_today);
        rbEquipmentRecent = findViewById(R.id.rb_equipment_recent);

        // The radio group is wired before the chart is configured, but only user-driven or
        // programmatic check changes trigger drawing, so barChart is already set up by then.
        initEquipmentRadioGroup();
        initBarChart();

        AppCompatTextView titleTv = findViewById(R.id.tv_equipment_operation_and_maintenance_title);

        // A title tap is forwarded only when setOnViewListener has supplied a listener; otherwise
        // it is ignored.
        titleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAction();
                }
            }
        });

    }

    private void initEquipmentRadioGroup() {

        RadioGroup radioGroup = findViewById(R.id.rg_btn_equipment);

        // Fires the matching OnRadioBtnListener callback first, then redraws from the lists stored
        // at that moment; data that arrives later is drawn by setChartBarEntry, which redraws the
        // checked mode.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_equipment_today:
                        if (onRadioBtnListener != null) {
                            onRadioBtnListener.onTodayRadio();
                        }
                        setBarEntry(0, equipmentToday);
                        break;
                    case R.id.rb_equipment_recent:
                        if (onRadioBtnListener != null) {
                            onRadioBtnListener.onRecent3dayRadio();
                        }
                        setBarEntry(1, equipmentRecent);
                        break;
                }
            }
        });
    }

    /**
     * Stores both lists and redraws only the mode whose radio is checked, so the other list waits
     * until the user switches; if neither radio is checked nothing is drawn.
     */
    public void setChartBarEntry(List<XYBarEntry> equipmentToday, List<XYBarEntry> equipmentRecent) {

        // A list rejected by ListUtils.isNotEmpty is replaced by zero-valued placeholders, so the
        // chart keeps its axis labels with flat bars instead of going blank.
        if (ListUtils.isNotEmpty(equipmentToday)) {
            this.equipmentToday = equipmentToday;
        } else {
            this.equipmentToday = getTodayDefaultData();
        }

        if (ListUtils.isNotEmpty(equipmentRecent)) {
            this.equipmentRecent = equipmentRecent;
        } else {
            this.equipmentRecent = getRecentDefaultData();
        }

        if (rbEquipmentToday != null && rbEquipmentToday.isChecked()) {
            setBarEntry(0, this.equipmentToday);
        } else if (rbEquipmentRecent != null && rbEquipmentRecent.isChecked()) {
            setBarEntry(1, this.equipmentRecent);
        }

    }

    /**
     * Builds 24 entries labelled "0" to "23", each with Y value "0", matching the hour layout of
     * mode 0.
     */
    private List<XYBarEntry> getTodayDefaultData() {
        List<XYBarEntry> equipmentToday = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String xAxis = String.valueOf(i);
            equipmentToday.add(new XYBarEntry(xAxis, "0"));
        }
        return equipmentToday;
    }

    private List<XYBarEntry> getRecentDefaultData() {
        List<XYBarEntry> equipmentRecent = new ArrayList<>();

        // Loop i = 1..3 passes day offsets -2, -1 and 0, giving three entries labelled month.day,
        // each with Y value "0".
        for (int i = 1; i <= 3; i++) {
            Date date = DateUtil.getBeforeAfterDate(i - 3);
            String day = DateUtil.getMonth(date) + "." + DateUtil.getDay(date);

            equipmentRecent.add(new XYBarEntry(day, "0"));
        }

        return equipmentRecent;
    }

    /**
     * One-time chart styling: no grid background, shadows, borders, legend, zooming or scaling,
     * and only the left Y axis with dashed grid lines starting at 0. The X axis range and
     * granularity set here are overwritten on every setBarEntry call.
     */
    private void initBarChart() {

        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDrawBorders(false);
        // The description set here shows until the first setBarEntry call replaces it with one
        // chosen by mode.
        barChart.getDescription().setEnabled(true);

        Description description = new Description();
        description.setTextSize(12);
        description.setTextColor(Color.parseColor("#666666"));
        description.setText("小时");
        description.setYOffset(-15);
        description.setXOffset(-10);
        barChart.setDescription(description);

        barChart.animateY(500, Easing.Linear);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setExtraOffsets(0, 0, 0, 20);

        Legend l = barChart.getLegend();
        l.setEnabled(false);

        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setScaleEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(12.0f);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(25f);
        xAxis.setGranularity(6f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.parseColor("#CCCCCC"));
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(12.0f);
        leftAxis.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * type 1 selects the recent layout and any other value the hourly layout. Each entry's Y
     * string is parsed with Float.parseFloat, so a non-numeric value throws NumberFormatException
     * and a null value throws NullPointerException, in both cases before the chart is touched.
     */
    private void setBarEntry(int type, List<XYBarEntry> xyBarEntryList) {

        XAxis xAxis = barChart.getXAxis();

        int count = xyBarEntryList.size();
        float[] yAxis = new float[count];
        final ArrayList xDataLRecent = new ArrayList<String>();
        for (int i = 0; i < xyBarEntryList.size(); i++) {
            yAxis[i] = Float.parseFloat(xyBarEntryList.get(i).getyAxis());
            xDataLRecent.add(xyBarEntryList.get(i).getxAxis());
        }

        // Bars are placed at X = 0, 1, 2…, by list position, so the entry's own X string is used
        // only as a label.
        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = (float) (yAxis[i]);
            values.add(new BarEntry(i, val));
        }

        // Maps an axis position back to its label by truncating to int; for example 2.0 gives the
        // third entry's label and 23.0 the 24th, while positions past the end of the list give an
        // empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (xDataLRecent.size() > index) {
                    return (String) xDataLRecent.get(index);
                }
                return "";
            }
        });

        BarDataSet set1;

        set1 = new BarDataSet(values, "设备离线情况");
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#0263FF"));
        set1.setDrawValues(false);

        // A new marker is created and attached on every redraw, replacing the previous one.
        XYMarkerView mv = new XYMarkerView(getContext(), "", false);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);

        // Starting the axis at -0.5 keeps the first bar, centred on X = 0, from being clipped at
        // the left edge.
        xAxis.setAxisMinimum(-0.5f);

        // Recent mode: 3 bars of width 0.5 on an axis from -0.5 to 3 with a label at every whole
        // step. Hourly mode: 24 bars of width 0.9 up to 25 with a label every 4 hours, for example
        // 0, 4, 8 … 20.
        if (1 == type) {
            data.setBarWidth(0.5f);
            xAxis.setAxisMaximum(3f);

            xAxis.setGranularity(1f);

            Description description = new Description();
            description.setTextSize(12);
            description.setTextColor(Color.parseColor("#666666"));
            description.setText("日期");
            description.setYOffset(-15);
            description.setXOffset(-10);
            barChart.setDescription(description);
        } else {
            data.setBarWidth(0.9f);
            xAxis.setAxisMaximum(25f);

            xAxis.setGranularity(4f);

            Description description = new Description();
            description.setTextSize(12);
            description.setTextColor(Color.parseColor("#666666"));
            description.setText("小时");
            description.setYOffset(-15);
            description.setXOffset(-10);
            barChart.setDescription(description);

        }

        // Setting new data, then animating and invalidating, makes the chart replay its 500 ms
        // vertical growth on each mode switch or data update.
        barChart.setData(data);
        barChart.animateY(500);
        barChart.invalidate();
    }

    /**
     * The three getters return the displayed text with surrounding whitespace removed, so they
     * reflect whatever was last set, including text from the layout.
     */
    public String getTotalEquipment() {
        return tvTotalEquipment.getText().toString().trim();
    }

    public void setTotalEquipment(String totalEquipment) {
        tvTotalEquipment.setText(totalEquipment);
    }

    public String getOnlineEquipment() {
        return tvOnlineEquipment.getText().toString().trim();
    }

    public void setOnlineEquipment(String onlineEquipment) {
        tvOnlineEquipment.setText(onlineEquipment);
    }

    public String getOutlineEquipment() {
        return tvOutlineEquipment.getText().toString().trim();
    }

    public void setOutlineEquipment(String outlineEquipment) {
        tvOutlineEquipment.setText(outlineEquipment);
    }

    /**
     * All three listeners are optional; every use checks for null, so unset listeners just make
     * the related taps do nothing.
     */
    private OnViewListener listener;
    private OnRadioBtnListener onRadioBtnListener;
    private OnTabListener onTabListener;

    public void setOnViewListener(OnViewListener listener) {
        this.listener = listener;
    }

    public void setOnRadioBtnListener(OnRadioBtnListener onRadioBtnListener) {
        this.onRadioBtnListener = onRadioBtnListener;
    }

    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }

    /**
     * Twelve view ids fall into three groups of four, and each group maps to one OnTabListener
     * callback; any other id is ignored.
     */
    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.img_total_equipment:
            case R.id.tv_total_equipment_title:
            case R.id.tv_total_equipment:
            case R.id.cl_total:
                if (onTabListener != null) {
                    onTabListener.onTotalEquipment();
                }
                break;
            case R.id.img_online_equipment:
            case R.id.tv_online_equipment_title:
            case R.id.tv_online_equipment:
            case R.id.cl_online:
                if (onTabListener != null) {
                    onTabListener.onOnlineEquipment();
                }
                break;
            case R.id.img_outline_equipment:
            case R.id.tv_outline_equipment_title:
            case R.id.tv_outline_equipment:
            case R.id.cl_outline:
                if (onTabListener != null) {
                    onTabListener.onOutlineEquipment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives which count area (total, online or offline) was tapped.
     */
    public interface OnTabListener {
        void onTotalEquipment();

        void onOnlineEquipment();

        void onOutlineEquipment();
    }

    /**
     * Receives radio changes, and is called just before the chart redraws for the new mode.
     */
    public interface OnRadioBtnListener {
        void onTodayRadio();

        void onRecent3dayRadio();
    }
}
