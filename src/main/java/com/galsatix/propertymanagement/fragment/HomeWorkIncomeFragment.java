/*
 * Draws yesterday's and today's hourly income as two lines on an MPAndroidChart LineChart, and a
 * two-button radio group switches it between a total view and a temporary view. Checking a button
 * hands the optional OnRadioListener the cached lists for that view and asks the WorkPresenter for
 * fresh data. The reply arrives in successAction, which turns the raw hourly rows into XYEntry
 * lists, stores them in the four shared list fields and redraws through setChartData only while
 * the matching button is still checked. setChartEntryTotal and setChartEntryTemp give the same
 * path for lists supplied from outside, and fill in 24 zero points when a list is empty. An
 * org-change event from EventBus re-runs the query for the checked view, with registration held
 * from initView to onDestroyView.
 */
package com.galsatix.propertymanagement.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.work.WorkPresenter;
import com.galsatix.propertymanagement.mvp.work.response.ParkIncomeChartResp;
import com.galsatix.propertymanagement.widget.homeWork.IncomeTrafficBarView;

import de.greenrobot.event.EventBus;

import entity.BaseEventbusBean;
import entity.work.IncomeEntry;
import entity.work.XYEntry;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import js.ble.service.utils.StringUtils;

import mvp.base.BaseMvpFragment;
import mvp.base.IBaseView;

import util.DateUtil;
import util.ListUtils;

import widget.WorkMarkView;

public class HomeWorkIncomeFragment extends BaseMvpFragment<WorkPresenter> implements IBaseView {

    private LineChart chart;
    private RadioButton rbIncomeAll;
    private RadioButton rbIncomeTemp;
    private RadioGroup radioGroup;
    private OnRadioListener listener;
    /**
     * Cached series per view, which start as empty lists rather than null so the listener and
     * setChartData never get null before the first reply. successAction clears and refills
     * whichever list object a field holds, so any list handed out earlier changes with it.
     */
    private List<XYEntry> yesterdayTotal = new ArrayList<>();
    private List<XYEntry> todayTotal = new ArrayList<>();
    private List<XYEntry> yesterdayTemp = new ArrayList<>();
    private List<XYEntry> todayTemp = new ArrayList<>();

    /**
     * Bar view that is told to tear down when this fragment's view is destroyed; it stays null
     * when the no-argument constructor was used.
     */
    private IncomeTrafficBarView incomeTrafficBarView;

    public HomeWorkIncomeFragment(IncomeTrafficBarView traffic) {
        incomeTrafficBarView = traffic;
    }

    /**
     * Fragments are recreated through a public no-argument constructor, and an instance built that
     * way has no bar view, which onDestroyView tolerates.
     */
    public HomeWorkIncomeFragment() {
    }

    /**
     * The arguments bundle is set but left empty, so the bar view lives only in the field and does
     * not survive recreation.
     */
    public static HomeWorkIncomeFragment newInstance(IncomeTrafficBarView traffic) {
        HomeWorkIncomeFragment fragment = new HomeWorkIncomeFragment(traffic);
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.fragment_home_work_income);
        // This registration is paired with the unregister in onDestroyView, and EventBus finds the
        // handler through the method name onEvent.
        EventBus.getDefault().register(this);
        chart = (LineChart) findContentViewById(R.id.lc_income);
        // An empty no-data text leaves the chart blank until setChartData runs, instead of showing
        // a placeholder message.
        chart.setNoDataText("");
        chart.invalidate();
        radioGroup = (RadioGroup) findContentViewById(R.id.rg_btn);
        rbIncomeAll = (RadioButton) findContentViewById(R.id.rb_income_all);
        rbIncomeTemp = (RadioButton) findContentViewById(R.id.rb_income_temp);
        // Styling runs once here, and setChartData later replaces only the data, the x value
        // formatter and the left axis range.
        setChart();
        setLegend();
        setXAxis();
        setYAxis();
        // The group listener has to be attached before the next line: if checking the all-income
        // button changes the group's selection, the listener fires, which notifies OnRadioListener
        // and sends the first ALL query.
        initRadioGroup();
        rbIncomeAll.setChecked(true);
    }

    /**
     * 初始化单选按钮组（总收入/临停收入切换）
     */
    private void initRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch first hands the listener the lists cached from the last load of that
                // view, or the empty starting lists, and then requests fresh data. The chart is
                // redrawn only when that reply reaches successAction.
                switch (checkedId) {
                    case R.id.rb_income_all:

                        if (listener != null) {
                            listener.onIncomeTotal(yesterdayTotal, todayTotal);
                        }

                        mPresenter.queryParkIncomeChart("ALL");
                        break;
                    case R.id.rb_income_temp:

                        if (listener != null) {
                            listener.onIncomeTemp(yesterdayTemp,todayTemp);
                        }

                        mPresenter.queryParkIncomeChart("TEMP");

                        break;
                }
            }
        });
    }

    private void setChart() {
        chart.getDescription().setEnabled(true);
        Description description = new Description();
        description.setTextSize(12);
        description.setTextColor(Color.parseColor("#666666"));
        description.setText("小时");
        description.setYOffset(-15f);
        description.setXOffset(-10f);
        chart.setDescription(description);
        // This first animation runs before any data exists, and setChartData animates again after
        // each new data set.
        chart.animateX(1000);
        chart.setExtraOffsets(0, 0, 0, 10);
        // 可触摸
        chart.setTouchEnabled(true);
        // 无网格背景
        chart.setDrawGridBackground(false);
        // 点击显示标记
        WorkMarkView marker = new WorkMarkView(getContext());
        // Tapping a point shows this marker, and the Entry data objects built in setChartData are
        // IncomeEntry instances, except for the placeholder point of an empty series.
        marker.setChartView(chart);
        chart.setMarker(marker);
        // 不可双击放大
        chart.setDoubleTapToZoomEnabled(false);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
    }

    /**
     * 设置底部图例
     */
    public void setLegend() {
        // The legend lists the two set labels that setChartData creates, centred below the chart,
        // each with a line swatch.
        Legend l = chart.getLegend();
        l.setDrawInside(false);
        l.setTextSize(12);
        l.setFormSize(17);
        l.setTextColor(Color.parseColor("#666666"));
        l.setFormToTextSpace(5);
        // 条目形状
        l.setForm(Legend.LegendForm.LINE);
        // 竖直位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 水平位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * 设置X 轴属性
     */
    public void setXAxis() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The range -1 to 25 leaves a unit of padding around index positions 0 to 23 of a full
        // day, and granularity 4 keeps labels at least four units apart.
        xAxis.setAxisMinimum(-1f);
        xAxis.setAxisMaximum(25f);
        xAxis.setGranularity(4);

    }

    /**
     * 设置Y轴属性
     */
    public void setYAxis() {
        //隐藏右侧Y轴value
        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        // Dashed grid lines are drawn 10 on and 10 off, with no phase offset.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.parseColor("#CCCCCC"));
    }

    // 设置折线点
    public void setChartEntryTotal(List<XYEntry> yesterdayTotal, List<XYEntry> todayTotal) {

        // 昨日有数据显示数据，无数默认，今天有数据显示数据，无数默认
        if (ListUtils.isNotEmpty(yesterdayTotal)) {
            this.yesterdayTotal = yesterdayTotal;
        } else {
            this.yesterdayTotal = getDefaultData();
        }
        if (ListUtils.isNotEmpty(todayTotal)) {
            this.todayTotal = todayTotal;
        } else {
            this.todayTotal = getDefaultData();
        }

        // The null check covers calls made before initView has found the buttons; in that case the
        // data is only cached.
        if (rbIncomeAll != null && rbIncomeAll.isChecked()) { // 显示总收入
            setChartData(this.yesterdayTotal, this.todayTotal);
        }
    }

    // 设置折线点
    public void setChartEntryTemp(List<XYEntry> yesterdayTemp, List<XYEntry> todayTemp) {

        // 昨日有数据显示数据，无数默认，今天有数据显示数据，无数默认
        if (ListUtils.isNotEmpty(yesterdayTemp)) {
            this.yesterdayTemp = yesterdayTemp;
        } else {
            this.yesterdayTemp = getDefaultData();
        }
        if (ListUtils.isNotEmpty(todayTemp)) {
            this.todayTemp = todayTemp;
        } else {
            this.todayTemp = getDefaultData();
        }

        if (rbIncomeTemp != null && rbIncomeTemp.isChecked()) { // 显示临停收入
            setChartData(this.yesterdayTemp, this.todayTemp);
        }
    }

    // 无数据时默认数据
    private List<XYEntry> getDefaultData() {
        // Each point has x label i, y value "0" and an IncomeEntry with type 1 and zero totals, so
        // for example the fifth point is ("4", "0") with time text naming hour 4.
        List<XYEntry> xyList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            IncomeEntry entry = new IncomeEntry();
            entry.setType(1);
            entry.setYesterdayTotal(0f);
            entry.setTodayTotal(0f);
            entry.setTime("时间: " + i + "时");
            xyList.add(new XYEntry(i + "", "0", entry));
        }
        return xyList;
    }

    /**
     * 设置折线图数据
     *
     * @param yesterdayData 昨日数据
     * @param todayData     今日数据
     */
    private void setChartData(List<XYEntry> yesterdayData, List<XYEntry> todayData) {

        // Clearing drops the previous data and any highlight before the sets are rebuilt.
        chart.clear();
        // Sorting happens in place on the passed lists, which are the fragment's own fields, in
        // the order XYEntry's compareTo defines. Points are then placed at x equal to their
        // position after sorting, not at their hour value.
        Collections.sort(yesterdayData);
        Collections.sort(todayData);

        XAxis xAxis = chart.getXAxis();

        int countYesterday = yesterdayData.size();
        float[] datasYesterdays = new float[countYesterday];

        // 昨日
        final ArrayList<String> xDataLYesterday = new ArrayList<String>();
        // 折线点附带的数据
        ArrayList<IncomeEntry> data = new ArrayList<>();
        // maxData tracks the largest y across both days and is truncated to int at each step, so a
        // peak of 199.6 gives 199.
        int maxData = 0;
        for (int i = 0; i < yesterdayData.size(); i++) {
            datasYesterdays[i] = Float.parseFloat(yesterdayData.get(i).getxYxis());
            maxData = (int) Math.max(maxData, datasYesterdays[i]);
            // A label is the hour text with 时 removed, so "8时" becomes "8". Only yesterday's
            // labels feed the axis, and today's points at the same index share them.
            xDataLYesterday.add(yesterdayData.get(i).getxAxis().replace("时",""));
            data.add(yesterdayData.get(i).getData());
        }
        //昨日折线点对象（含数据在内）
        ArrayList<Entry> yEntrys1 = new ArrayList<>();
        for (int i = 0; i < countYesterday; i++) {
            Entry en=new Entry(i, datasYesterdays[i],data.get(i));
            yEntrys1.add(en);
        }

        // X 轴上的值
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (xDataLYesterday.size() > index) {
                    return xDataLYesterday.get(index);
                }
                return "";
            }
        });

        LineDataSet set1;

        // An empty series gets one zero point at x 0 so the set still has an entry; its data is
        // Integer 0 rather than an IncomeEntry.
        if (yEntrys1.size() == 0) {
            yEntrys1.add(new Entry(0f, 0f, Integer.valueOf(0)));
        }

        set1 = new LineDataSet(yEntrys1, "昨日");

        set1.setColor(Color.parseColor("#4E84FE"));
        set1.setLineWidth(3f);
        set1.setDrawFilled(false);
        // Horizontal bezier mode draws a smooth curve through the points, with no circles or value
        // text.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);


        int countToday = todayData.size();
        float[] datasToday = new float[countToday];

        // 折线点附带的数据
        ArrayList<IncomeEntry> todayData1 = new ArrayList<>();
        for (int i = 0; i < todayData.size(); i++) {
            datasToday[i] = Float.parseFloat(todayData.get(i).getxYxis());
            maxData = (int) Math.max(maxData, datasToday[i]);
            todayData1.add(todayData.get(i).getData());
        }


        YAxis leftAxis = chart.getAxisLeft();
        // When every value is zero the axis is fixed at -1 to 500. Otherwise the top is the peak
        // plus 20 percent, so maxData 200 gives 240. The -1 floor keeps a flat zero line just
        // above the bottom edge.
        if (maxData == 0) {
            leftAxis.setAxisMaximum(500f);
            leftAxis.setAxisMinimum(-1f);
            leftAxis.setLabelCount(5);
        } else {
            leftAxis.setAxisMaximum((float) (maxData + maxData * 0.2));
            leftAxis.setAxisMinimum(-1f);
            leftAxis.setLabelCount(5);
        }

        ArrayList<Entry> yEntrys2 = new ArrayList<>();
        for (int i = 0; i < countToday; i++) {
            // Today's points use the same index positions as yesterday's, so the two lines line up
            // by list position and not by matching hour text.
            Entry en=new Entry(i, datasToday[i],todayData1.get(i));
            yEntrys2.add(en);
        }

        LineDataSet set2;

        if (yEntrys2.size() == 0) {
            yEntrys2.add(new Entry(0f, 0f, Integer.valueOf(0)));
        }

        set2 = new LineDataSet(yEntrys2, "今日");

        set2.setColor(Color.parseColor("#FC5655"));
        set2.setLineWidth(3f);
        set1.setDrawFilled(false);
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setHighlightEnabled(true);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // This order sets the drawing and legend order, with yesterday first and then today.
        dataSets.add(set1);
        dataSets.add(set2);

        LineData lineData = new LineData(dataSets);

        chart.setData(lineData);
        // Each refresh replays the one-second x animation before the redraw.
        chart.animateX(1000);
        chart.invalidate();
    }


    /**
     * Only one listener is kept, so setting another replaces it and null turns notifications off.
     */
    public void setOnRadioListener(OnRadioListener l) {
        this.listener = l;
    }

    /**
     * Callbacks fired on a radio switch, before the fresh query is sent, with the lists cached
     * from the previous load of that view.
     */
    public interface OnRadioListener {
        void onIncomeTemp(List<XYEntry> yesterdayTemp, List<XYEntry> todayTemp);

        void onIncomeTotal(List<XYEntry> yesterdayTotal, List<XYEntry> todayTotal);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected WorkPresenter getPresenter() {
        // Creates the presenter tied to the hosting activity, which the base class exposes as
        // mPresenter.
        return new WorkPresenter(getActivity());
    }

    @Override
    public void showLoading(int what) {

    }

    @Override
    public void hideLoading(int what) {

    }

    @Override
    public void successAction(int requestCode, ResponseBase ret) {
        // Code 731 carries the total series and code 732 the temporary series, as the case
        // comments mark, and any other code is ignored. In both, beforeDays becomes the yesterday
        // list and sameDays becomes the today list.
        switch (requestCode) {
            case 731: // 总收入

                ParkIncomeChartResp responsAll = (ParkIncomeChartResp) ret;
                List<ParkIncomeChartResp.XYIncomeEntry> beforeDays = responsAll.getObj().getBeforeDays();
                List<ParkIncomeChartResp.XYIncomeEntry> sameDays = responsAll.getObj().getSameDays();

                List<XYEntry> listEntry = new ArrayList<>();

                // Yesterday points are built first with percentage "0.00" and with today's total
                // copied from the same index when there is one. The today loop below overwrites
                // that percentage at every index both lists share.
                for (int i = 0; i < beforeDays.size(); i++) {
                    IncomeEntry incomeEntry = new IncomeEntry();
                    incomeEntry.setType(1);
                    incomeEntry.setPercentageStr("0.00");
                    ParkIncomeChartResp.XYIncomeEntry entry = beforeDays.get(i);
                    incomeEntry.setYesterdayTotal(Float.valueOf(entry.getTotalMoney()));
                    if (sameDays.size() > i) {
                        incomeEntry.setTodayTotal(Float.valueOf(sameDays.get(i).getTotalMoney()));
                    }
                    try {
                        // Hour text such as "7时" parses to 7 and is zero-padded to today's date
                        // plus " 07:00", while 13 gives " 13:00". Text that does not parse falls
                        // back to the raw hour string, and both series are stamped with the
                        // current date.
                        int hour = Integer.parseInt(entry.getHour().replace("时",""));
                        if (hour < 10) {
                            incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " 0" + hour + ":00");
                        } else {
                            incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " " + hour + ":00");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " " + entry.getHour());
                    }
                    XYEntry xyEntry = new XYEntry();
                    xyEntry.setxAxis(entry.getHour());
                    xyEntry.setxYxis(entry.getTotalMoney());
                    xyEntry.setData(incomeEntry);
                    listEntry.add(xyEntry);
                }

                List<XYEntry> listEntry1 = new ArrayList<>();

                // Today points carry today's total, and also yesterday's total and the comparison
                // when a yesterday row exists at the same index.
                for (int i = 0; i < sameDays.size(); i++) {
                    IncomeEntry incomeEntry = new IncomeEntry();
                    incomeEntry.setType(1);
                    ParkIncomeChartResp.XYIncomeEntry entry = sameDays.get(i);
                    try {
                        int hour = Integer.parseInt(entry.getHour().replace("时",""));
                        if (hour < 10) {
                            incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " 0" + hour + ":00");
                        } else {
                            incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " " + hour + ":00");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " " + entry.getHour());
                    }
                    incomeEntry.setTodayTotal(Float.valueOf(entry.getTotalMoney()));
                    // The comparison pairs rows by position, not by hour, and a today row with no
                    // yesterday row at its index gets no percentage at all.
                    if (beforeDays.size() > i) {
                        ParkIncomeChartResp.XYIncomeEntry yesterdayEntry = beforeDays.get(i);
                        incomeEntry.setYesterdayTotal(Float.valueOf(yesterdayEntry.getTotalMoney()));

                        // 比值
                        DecimalFormat df = new DecimalFormat("0.00");
                        // A zero or empty yesterday value skips the division. Today above zero
                        // gives "100%", exactly zero gives "0.00" and below zero gives "-100%",
                        // and the same string is written back to the yesterday point at that
                        // index.
                        if (StringUtils.isEmpty(yesterdayEntry.getTotalMoney()) || Float.valueOf(yesterdayEntry.getTotalMoney()) == 0) {
                            incomeEntry.setPercentageStr(Float.valueOf(entry.getTotalMoney()) > 0 ? "100%" : Float.valueOf(entry.getTotalMoney()) == 0 ? "0.00" : "-100%");
                            listEntry.get(i).getData().setPercentageStr(Float.valueOf(entry.getTotalMoney()) > 0 ? "100%" : Float.valueOf(entry.getTotalMoney()) == 0 ? "0.00" : "-100%");
                        } else {
                            // Otherwise the change is today divided by yesterday minus one, shown
                            // in percent with two decimals, so 150 against 100 gives 0.5,
                            // formatted as "50.00".
                            float rated = Float.valueOf(entry.getTotalMoney()) / Float.valueOf(yesterdayEntry.getTotalMoney()) - 1;
                            String percentStr = df.format(rated * 100);
                            incomeEntry.setPercentageStr(percentStr);
                            listEntry.get(i).getData().setPercentageStr(percentStr);
                        }
                    }
                    XYEntry xyEntry = new XYEntry();
                    xyEntry.setxAxis(entry.getHour());
                    xyEntry.setxYxis(entry.getTotalMoney());
                    xyEntry.setData(incomeEntry);
                    listEntry1.add(xyEntry);
                }

                // The lists are refilled in place, so the field objects stay shared with anything
                // that received them earlier, such as the listener.
                yesterdayTotal.clear();
                yesterdayTotal.addAll(listEntry);
                todayTotal.clear();
                todayTotal.addAll(listEntry1);

                // Like setChartEntryTotal, this only draws when its button is checked.
                if (rbIncomeAll != null && rbIncomeAll.isChecked()) {
                    setChartData(yesterdayTotal, todayTotal);
                }

                break;
            // This branch builds the series the same way as the total branch and stores them in
            // the temporary fields.
            case 732: // 临停收入
                ParkIncomeChartResp responsTemp = (ParkIncomeChartResp) ret;
                List<ParkIncomeChartResp.XYIncomeEntry> beforeDaysT = responsTemp.getObj().getBeforeDays();
                List<ParkIncomeChartResp.XYIncomeEntry> sameDaysT = responsTemp.getObj().getSameDays();

                List<XYEntry> listEntryT = new ArrayList<>();

                for (int i = 0; i < beforeDaysT.size(); i++) {
                    IncomeEntry incomeEntry = new IncomeEntry();
                    incomeEntry.setType(1);
                    incomeEntry.setPercentageStr("0.00");
                    ParkIncomeChartResp.XYIncomeEntry entryT = beforeDaysT.get(i);
                    incomeEntry.setYesterdayTotal(Float.valueOf(entryT.getTotalMoney()));
                    if (sameDaysT.size() > i) {
                        incomeEntry.setTodayTotal(Float.valueOf(sameDaysT.get(i).getTotalMoney()));
                    }
                    try {
                        int hour = Integer.parseInt(entryT.getHour().replace("时",""));
                        if (hour < 10) {
                            incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " 0" + hour + ":00");
                        } else {
                            incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " " + hour + ":00");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " " + entryT.getHour());
                    }
                    XYEntry xyEntry = new XYEntry();
                    xyEntry.setxAxis(entryT.getHour());
                    xyEntry.setxYxis(entryT.getTotalMoney());
                    xyEntry.setData(incomeEntry);
                    listEntryT.add(xyEntry);
                }

                List<XYEntry> listEntry1T = new ArrayList<>();

                for (int i = 0; i < sameDaysT.size(); i++) {
                    IncomeEntry incomeEntry = new IncomeEntry();
                    incomeEntry.setType(1);
                    ParkIncomeChartResp.XYIncomeEntry entryT = sameDaysT.get(i);
                    try {
                        int hour = Integer.parseInt(entryT.getHour().replace("时",""));
                        if (hour < 10) {
                            incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " 0" + hour + ":00");
                        } else {
                            incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " " + hour + ":00");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        incomeEntry.setTime("时间: " + DateUtil.getDate2(new Date()) + " " + entryT.getHour());
                    }
                    incomeEntry.setTodayTotal(Float.valueOf(entryT.getTotalMoney()));
                    if (beforeDaysT.size() > i) {
                        ParkIncomeChartResp.XYIncomeEntry yesterdayEntryT = beforeDaysT.get(i);
                        incomeEntry.setYesterdayTotal(Float.valueOf(yesterdayEntryT.getTotalMoney()));

                        // 比值
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The zero-yesterday rule is the same as in the total branch, so yesterday
                        // 0 and today 30 gives "100%" on both points.
                        if (StringUtils.isEmpty(yesterdayEntryT.getTotalMoney()) || Float.valueOf(yesterdayEntryT.getTotalMoney()) == 0) {
                            incomeEntry.setPercentageStr(Float.valueOf(entryT.getTotalMoney()) > 0 ? "100%" : Float.valueOf(entryT.getTotalMoney()) == 0 ? "0.00" : "-100%");
                            listEntryT.get(i).getData().setPercentageStr(Float.valueOf(entryT.getTotalMoney()) > 0 ? "100%" : Float.valueOf(entryT.getTotalMoney()) == 0 ? "0.00" : "-100%");
                        } else {
                            // For example, 80 today against 100 yesterday gives a change of about
                            // -0.2, formatted as "-20.00".
                            float rated = Float.valueOf(entryT.getTotalMoney()) / Float.valueOf(yesterdayEntryT.getTotalMoney()) - 1;
                            String percentStr = df.format(rated * 100);
                            incomeEntry.setPercentageStr(percentStr);
                            listEntryT.get(i).getData().setPercentageStr(percentStr);
                        }
                    }
                    XYEntry xyEntry = new XYEntry();
                    xyEntry.setxAxis(entryT.getHour());
                    xyEntry.setxYxis(entryT.getTotalMoney());
                    xyEntry.setData(incomeEntry);
                    listEntry1T.add(xyEntry);
                }

                // A reply that arrives after the user has switched away is still cached here, and
                // it is handed to the listener on the next switch back to the temp view.
                yesterdayTemp.clear();
                yesterdayTemp.addAll(listEntryT);
                todayTemp.clear();
                todayTemp.addAll(listEntry1T);

                // Like setChartEntryTemp, this only draws when its button is checked.
                if (rbIncomeTemp != null && rbIncomeTemp.isChecked()) {
                    setChartData(yesterdayTemp, todayTemp);
                }


                break;
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable ret) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("http", "HomeWorkIncomeFragment is destroy");
        // The bar view is told once and the reference is then dropped, so a later view destroy
        // does not call it again.
        if (incomeTrafficBarView != null) {
            incomeTrafficBarView.destroyFragment();
            incomeTrafficBarView = null;
        }
        // This unregister matches the register in initView, so each view lifetime registers and
        // unregisters exactly once.
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus delivers every BaseEventbusBean here, but only the org-change type triggers a
     * reload, for whichever view is checked, and nothing happens if neither button is checked. Any
     * exception, such as one from a null type, is logged and swallowed.
     */
    public void onEvent(BaseEventbusBean eventBean) {
        try {
            if (eventBean.getType().equals("EVENT_BUS_CHANGE_ORG_KEY")) { // 切换组织后刷新
                if (rbIncomeAll != null && rbIncomeAll.isChecked()) {
                    mPresenter.queryParkIncomeChart("ALL");
                } else if (rbIncomeTemp != null && rbIncomeTemp.isChecked()) {
                    mPresenter.queryParkIncomeChart("TEMP");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("onEvent", "event Exception e：" + e.toString());
        }
    }

}
