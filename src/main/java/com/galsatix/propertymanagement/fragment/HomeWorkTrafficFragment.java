/*
 * Draws a two-line hourly flow chart with MPAndroidChart's LineChart, comparing the previous day
 * with the current day. initView styles the chart and registers on the default EventBus; initData
 * and each organization-change event ask WorkPresenter for the flow data, which arrives in
 * successAction. successAction turns both series into XYEntry lists carrying IncomeEntry details,
 * stores them in the yesterday and today fields and draws them through setChartData. The stored
 * lists let onHiddenChanged redraw, and setChartEntry lets a caller push lists directly.
 * onDestroyView undoes the EventBus registration and tells the owning IncomeTrafficBarView to
 * destroy its fragment.
 */
package com.galsatix.propertymanagement.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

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
import com.galsatix.propertymanagement.mvp.work.response.ParkFlowChartResp;
import com.galsatix.propertymanagement.widget.homeWork.IncomeTrafficBarView;

import de.greenrobot.event.EventBus;

import entity.BaseEventbusBean;
import entity.work.IncomeEntry;
import entity.work.XYEntry;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mvp.base.BaseMvpFragment;
import mvp.base.IBaseView;

import util.DateUtil;
import util.ListUtils;

import widget.WorkMarkView;

public class HomeWorkTrafficFragment extends BaseMvpFragment<WorkPresenter> implements IBaseView {
    private LineChart chart;
    /**
     * Owner view passed in through the constructor and cleared in onDestroyView after its
     * destroyFragment is called. It is not saved in the arguments Bundle, so a fragment built
     * through the no-argument constructor holds null here.
     */
    private  IncomeTrafficBarView incomeTrafficBarView;

    public HomeWorkTrafficFragment(IncomeTrafficBarView incomeTrafficBarView) {
        this.incomeTrafficBarView=incomeTrafficBarView;
    }

    public HomeWorkTrafficFragment() {
    }

    /**
     * Last series drawn or set, kept so onHiddenChanged can redraw; successAction refills these
     * lists in place.
     */
    private List<XYEntry> yesterday=new ArrayList<>();
    private List<XYEntry> today=new ArrayList<>();

    public static HomeWorkTrafficFragment newInstance(IncomeTrafficBarView incomeTrafficBarView) {
        HomeWorkTrafficFragment fragment = new HomeWorkTrafficFragment(incomeTrafficBarView);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(@androidx.annotation.Nullable Bundle savedInstanceState) {
        setCustomView(R.layout.fragment_home_work_traffic);
        EventBus.getDefault().register(this);
        chart=(LineChart) findContentViewById(R.id.lc_traffic);
        // An empty no-data text keeps the chart blank rather than showing a message before data
        // arrives.
        chart.setNoDataText("");
        chart.invalidate();
        //设置折线图的基本属性
        setChart();
        //设置图例的相关属性
        setLegend();
        //设置X轴
        setXAxis();
        //设置Y轴
        setYAxis();
    }

    @Override
    protected void initData(@androidx.annotation.Nullable Bundle savedInstanceState) {

        // The result is expected in successAction under request code 75.
        mPresenter.queryParkFlowChart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws from the stored lists each time the fragment is shown again; setChartData clears
        // the chart first, so repeated redraws do not stack data.
        if (!hidden){
            setChartData(yesterday, today);
        }
    }

    /**
     * 设置折线图的基本属性
     */
    private void setChart() {
        chart.getDescription().setEnabled(true);
        Description description = new Description();
        description.setTextSize(12);
        description.setTextColor(Color.parseColor("#666666"));
        description.setText("小时");
        description.setYOffset(-15);
        description.setXOffset(-10);
        chart.setDescription(description);
        // 设置X轴动画效果
        chart.animateX(1000);
        // 在折线图上添加边距
        chart.setExtraOffsets(0, 0, 0, 10);
        // 点击选中数据（高亮显示）
        chart.setTouchEnabled(true);
        // 不绘制网格背景
        chart.setDrawGridBackground(false);

        // 设置自定义气泡显示
        WorkMarkView markView = new WorkMarkView(getContext());
        // The marker needs the chart reference to place itself when an entry is highlighted.
        markView.setChartView(chart);
        chart.setMarker(markView);

        // 取消点击空白图表后双击放大
        chart.setDoubleTapToZoomEnabled(false);
        // 设置是否可以拖动
        chart.setDragEnabled(true);
        // 设置整体放大缩小功能
        chart.setScaleEnabled(true);
        // 当false时，x轴,y轴可独立放大缩小，当true时，x轴y轴同时放大缩小
        chart.setPinchZoom(true);
    }

    /**
     * 设置图例的相关属性
     */
    public void setLegend() {
        // 图例
        Legend legend = chart.getLegend();
        // 设置显示位置
        legend.setDrawInside(false);
        // 设置文字大小
        legend.setTextSize(12);
        // 图标大小
        legend.setFormSize(17);
        // 文字颜色
        legend.setTextColor(Color.parseColor("#666666"));
        // 形状和文字之间显示间距
        legend.setFormToTextSpace(5);
        // 显示形式
        legend.setForm(Legend.LegendForm.LINE);
        // 垂直位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 水平位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

    }

    /**
     * 设置X轴
     */
    public void setXAxis() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.parseColor("#999999"));
        // 设置显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 去除网格线
        xAxis.setDrawGridLines(false);
        // 设置X轴显示维度
        xAxis.setLabelCount(7);
        // 设置X轴最小值和最大值
        xAxis.setAxisMinimum(-1f);
        // X values are list indices, not hours, so -1 to 25 leaves one slot of margin around
        // indices 0 to 23 of a full day, and granularity 4 keeps labels at least four indices
        // apart.
        xAxis.setAxisMaximum(25);

        // 设置X轴间隔，避免出现重复
        xAxis.setGranularity(4f);

    }


    /**
     * 设置Y轴
     */
    public void setYAxis() {
        // 右边Y轴不显示
        YAxis yAxis1 = chart.getAxisRight();
        // Only the left axis carries the scale and its dashed grid lines, with dash and gap both
        // 10.
        yAxis1.setEnabled(false);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        // 是否显示网格线
        yAxis.setDrawGridLines(true);
        // 网格线宽度
        yAxis.setGridLineWidth(1);
        // 不显示Y轴轴线
        yAxis.setDrawAxisLine(false);
        // 网格线颜色
        yAxis.setGridColor(Color.parseColor("#CCCCCC"));
    }

    /**
     * 设置折线显示数据
     */
    public void setChartEntry(List<XYEntry> yesterday,List<XYEntry> today) {
        // Empty lists are replaced by 24 zero points so both lines still draw across the day; the
        // chart exists only after initView, so earlier calls just store the lists for
        // onHiddenChanged.
        if (ListUtils.isNotEmpty(yesterday)){
            this.yesterday = yesterday;
        }else {
            this.yesterday = getDefaultData();
        }
        if (ListUtils.isNotEmpty(today)){
            this.today = today;
        }else {
            this.today = getDefaultData();
        }
        if (chart!=null) {
            setChartData(this.yesterday, this.today);
        }
    }

    /**
     * Builds 24 placeholder points for hours 0 to 23, each with y value "0" and an IncomeEntry
     * whose totals are zero.
     */
    private List<XYEntry> getDefaultData() {
        List<XYEntry> result=new ArrayList<>();

        for (int i = 0; i <24; i++) {
            IncomeEntry incomeEntry=new IncomeEntry();
            incomeEntry.setType(0);
            incomeEntry.setYesterdayTotal(0f);
            incomeEntry.setTodayTotal(0f);
            incomeEntry.setTime("时间: "+i+"时");
            XYEntry xyEntry=new XYEntry(String.valueOf(i),"0",incomeEntry);
            result.add(xyEntry);
        }
        return result;
    }

    private void setChartData(List<XYEntry> list, List<XYEntry> today) {
        // Removes the old data so the new LineData replaces the previous lines rather than adding
        // to them.
        chart.clear();
        //正序排列
        Collections.sort(list);
        Collections.sort(today);

        XAxis xAxis=chart.getXAxis();

        //用于判断 y轴最大的值 方便设置y轴的最大值
        int maxxYxis=0;
        //昨日数据源
        int length=list.size();
        float[] xYxisArray=new float[length];
        ArrayList<String> xLabels = new ArrayList<>();
        ArrayList<Object> dataList = new ArrayList<>();
        for (int i = 0; i <list.size(); i++) {
            // Each y value is parsed from text; a value Float.parseFloat cannot read throws
            // NumberFormatException out of this method.
            xYxisArray[i]=Float.parseFloat(list.get(i).getxYxis());
            // Tracks the largest y over both series, truncated to int: 123.7 becomes 123.
            maxxYxis=(int)Math.max(maxxYxis,xYxisArray[i]);
            // Axis labels come only from the first list; the second series is plotted against the
            // same indices and reuses them.
            xLabels.add(list.get(i).getxAxis().replace("时",""));
            dataList.add(list.get(i).getData());
        }
        List<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            float val = xYxisArray[i];
            // The index i, not the hour, is the x value, and the matching IncomeEntry rides along
            // as the Entry's data.
            values1.add(new Entry(i, val,dataList.get(i)));
        }
        //设置  x轴自定义坐标
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int tag = (int) value;
                // An index at or past the end of the label list gets an empty label.
                return xLabels.size() > tag ? xLabels.get(tag) : "";
            }
        });

        // A data set with no entries is padded with one zero point at index 0, so each LineDataSet
        // always has an entry.
        if (values1.size()==0){
           values1.add(new Entry(0,0,0));
        }
        LineDataSet set1 = new LineDataSet(values1, "昨日");
        set1.setColor(Color.parseColor("#4E84FE"));
        set1.setLineWidth(3f);
        set1.setDrawFilled(false);//是否填充颜色
        // Horizontal Bezier smooths the line between hourly points; circles and value text are
        // off, and highlighting stays on so taps select entries for the marker.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//曲线的样式
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);


        //今日数据源
        int length2=today.size();
        float[] xYxisArray2=new float[length2];
        ArrayList<Object> dataList2 = new ArrayList<>();
        for (int i = 0; i < today.size(); i++) {
            xYxisArray2[i]=Float.parseFloat(today.get(i).getxYxis());
            maxxYxis=(int)Math.max(maxxYxis,xYxisArray2[i]);
            dataList2.add(today.get(i).getData());
        }
        YAxis yAxis = chart.getAxisLeft();
        //判断显示y轴最大最小值
        if (maxxYxis==0){
            yAxis.setAxisMaximum(500);//y轴最大值
            yAxis.setAxisMinimum(-1);///y轴最小值
            yAxis.setLabelCount(5);
        }else {
            yAxis.setAxisMaximum((float) (maxxYxis + maxxYxis * 0.2));//y轴最大值
            yAxis.setAxisMinimum(-1);///y轴最小值
            yAxis.setLabelCount(5);//y轴标签个数
        }

        List<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < length2; i++) {
            float val = xYxisArray2[i];
            values2.add(new Entry(i, val,dataList2.get(i)));
        }
        if (values2.size()==0){
            values2.add(new Entry(0,0,0));
        }
        LineDataSet set2 = new LineDataSet(values2, "今日");
        set2.setColor(Color.parseColor("#FC5655"));
        set2.setLineWidth(3f);
        set1.setDrawFilled(false);//是否填充颜色
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//曲线的样式
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setHighlightEnabled(true);
        List<ILineDataSet> dataSets = new ArrayList<>();

        dataSets.add(set1);
        dataSets.add(set2);
        //数据集合
        LineData data = new LineData(dataSets);

        //设置折线图显示的数据集合
        chart.setData(data);
        chart.animateX(1000);
        chart.invalidate();//刷新显示
    }

    @Override
    protected WorkPresenter getPresenter() {
        return new WorkPresenter(getActivity());
    }

    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {

    }

    @Override
    public void successAction(int requestCode, ResponseBase responseBase) {
        switch (requestCode) {
            case 75:
                // Request code 75 is treated as the flow chart query with a ParkFlowChartResp
                // body; getBeforeDays becomes the first series and getSameDays the second.
                ParkFlowChartResp barChartResp = (ParkFlowChartResp) responseBase;
                List<ParkFlowChartResp.XYFlowEntry> beforeDays=barChartResp.getObj().getBeforeDays();
                List<ParkFlowChartResp.XYFlowEntry> sameDays=barChartResp.getObj().getSameDays();
                List<XYEntry> yesterdayEntries=new ArrayList<>();
                for (int i = 0; i <beforeDays.size(); i++) {
                    IncomeEntry entry1=new IncomeEntry();
                    entry1.setType(0);
                    // The loop index is stored as the percentage field, and the other series'
                    // count at the same index is added when that list is long enough, so each
                    // point's detail carries both totals.
                    entry1.setPercentage(i);
                    ParkFlowChartResp.XYFlowEntry flowEntry=beforeDays.get(i);
                    entry1.setYesterdayTotal(Float.valueOf(flowEntry.getFlowCount()));
                    if (sameDays.size()>i){
                        entry1.setTodayTotal(Float.valueOf(sameDays.get(i).getFlowCount()));
                    }
                    try {
                        // An hour such as "8时" is reduced to 8 and zero-padded to "08:00" after
                        // the current date from DateUtil.getDate2; an hour that does not parse
                        // keeps its raw text instead.
                        int time=Integer.parseInt(flowEntry.getHour().replace("时",""));
                        if (time<10){
                            entry1.setTime("时间: "+DateUtil.getDate2(new Date())+" 0"+time+":00");
                        }else {
                            entry1.setTime("时间: "+DateUtil.getDate2(new Date())+" "+time+":00");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        entry1.setTime("时间: "+DateUtil.getDate2(new Date())+" "+flowEntry.getHour());
                    }

                    XYEntry entry2=new XYEntry();
                    entry2.setxAxis(flowEntry.getHour());
                    entry2.setxYxis(flowEntry.getFlowCount());
                    entry2.setData(entry1);
                    yesterdayEntries.add(entry2);

                }

                List<XYEntry> todayEntries=new ArrayList<>();
                // Mirrors the loop above with the roles swapped: today's count is primary, and the
                // previous day's count at the same index fills the other total.
                for (int i = 0; i <sameDays.size(); i++) {
                    IncomeEntry entry1=new IncomeEntry();
                    entry1.setType(0);
                    entry1.setPercentage(i);
                    ParkFlowChartResp.XYFlowEntry flowEntry=sameDays.get(i);
                    entry1.setTodayTotal(Float.valueOf(flowEntry.getFlowCount()));
                    if (beforeDays.size()>i){
                        entry1.setYesterdayTotal(Float.valueOf(beforeDays.get(i).getFlowCount()));
                    }
                    try {
                        int time=Integer.parseInt(flowEntry.getHour().replace("时",""));
                        if (time<10){
                            entry1.setTime("时间: "+DateUtil.getDate2(new Date())+" 0"+time+":00");
                        }else {
                            entry1.setTime("时间: "+DateUtil.getDate2(new Date())+" "+time+":00");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        entry1.setTime("时间: "+DateUtil.getDate2(new Date())+" "+flowEntry.getHour());
                    }

                    XYEntry entry2=new XYEntry();
                    entry2.setxAxis(flowEntry.getHour());
                    entry2.setxYxis(flowEntry.getFlowCount());
                    entry2.setData(entry1);
                    todayEntries.add(entry2);

                }

                // The fields are refilled in place, so onHiddenChanged later redraws exactly this
                // data.
                yesterday.clear();
                yesterday.addAll(yesterdayEntries);
                today.clear();
                today.addAll(todayEntries);
                setChartData(yesterdayEntries,todayEntries);


                break;
        }
    }


    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("http","HomeWorkTrafficFragment is destroy");
        // Tells the owner its fragment is gone, then drops the reference so the fragment no longer
        // holds the owner view.
        if (incomeTrafficBarView!=null){
            incomeTrafficBarView.destroyFragment();
            incomeTrafficBarView=null;
        }
        // Matches the register in initView; without it this fragment would keep receiving events
        // after its view is gone, and the next initView registration would fail.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Named onEvent so greenrobot EventBus delivers BaseEventbusBean posts here; only the
     * organization-change type reloads the chart data, and any exception, such as a null type, is
     * logged and swallowed.
     */
    public void onEvent(BaseEventbusBean eventBusBean) {
        try {
            if (eventBusBean.getType().equals("EVENT_BUS_CHANGE_ORG_KEY")) {
                mPresenter.queryParkFlowChart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("onEvent", "event Exception e：" + e.toString());
        }
    }
}
