/*
 * Dashboard card for arrears recovery statistics, driven by the network results of a
 * WorkPresenter. The constructor inflates the layout, creates the presenter and attaches this view
 * as its IBaseView, so each result comes back to successAction with a numeric method code. A
 * caller first calls checkServiceStatus. Code 98 then toggles the sections through
 * showActiveServices. When the open status is "1" or "2", it calls queryData, and the three
 * results (codes 99, 104 and 105) fill the text views, the two progress bars and the grouped bar
 * chart. Taps on the four clickable views are forwarded to an optional OnEventListener.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.work.WorkPresenter;
import com.galsatix.propertymanagement.mvp.work.response.ArrearsTrendResponse;
import com.galsatix.propertymanagement.mvp.work.response.CheckServiceStatusResponse;
import com.galsatix.propertymanagement.mvp.work.response.RecoveryAnalysisDayReportResponse;
import com.galsatix.propertymanagement.mvp.work.response.RecoveryAnalysisReportResponse;
import com.galsatix.propertymanagement.widget.HorizontalProgressView;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.base.IBaseView;

import util.ListUtils;
import util.StringUtils;

import widget.XYRecoveryMarkerView;

public class RecoveryOutstandingFeesView extends ConstraintLayout implements View.OnClickListener, IBaseView {

    /**
     * Created per view instance in the constructor; attaching this view is what routes presenter
     * results into successAction and failAction.
     */
    private WorkPresenter mPresenter;
    private ConstraintLayout cn_qfzj;
    private ConstraintLayout cn_history_data;
    private ConstraintLayout cl_arrears_trend;
    private ConstraintLayout cl_trial_use;
    private AppCompatTextView tv_event_total;
    private AppCompatTextView tv_arrears_event;
    private AppCompatTextView tv_unpaid_orders_value;
    private AppCompatTextView tv_revocery_orders_value;
    private AppCompatTextView tv_already_recovery_rate;
    private AppCompatTextView tv_recovery_total;
    private AppCompatTextView tv_recovery_money;
    private AppCompatTextView tv_recovery_money_total;
    private AppCompatTextView tv_search_analysis_report;
    private AppCompatImageView img_arrow;
    private AppCompatImageView img_qfzt;
    private AppCompatButton btn_trial_use;
    private BarChart barChart;
    private HorizontalProgressView horizontalProgressView;
    private HorizontalProgressView hpvAmountMoney;
    private AppCompatTextView remainingParkingSpacesTotal;
    /**
     * Saved by setRemainSpaceTotal together with total.
     */
    private int remainSpace;
    private int total;
    /**
     * Optional; onClick checks it for null, so taps made before a listener is set are ignored.
     */
    private OnEventListener onEventListener;

    public RecoveryOutstandingFeesView(Context context) {
        this(context, null);
    }

    public RecoveryOutstandingFeesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecoveryOutstandingFeesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children become children of this view. initView's
        // findViewById calls depend on that, and initBarChart must run after initView because
        // barChart is assigned there.
        LayoutInflater.from(context).inflate(R.layout.layout_work_outstanding_fees_view, this, true);
        mPresenter = new WorkPresenter(context);
        mPresenter.attachView(this);
        initView();
        initBarChart();
    }

    private void initView() {
        cn_qfzj = findViewById(R.id.cn_qfzj);
        cn_history_data = findViewById(R.id.cn_history_data);
        cl_arrears_trend = findViewById(R.id.cl_arrears_trend);
        cl_trial_use = findViewById(R.id.cl_trial_use);

        tv_event_total = findViewById(R.id.tv_event_total);
        tv_arrears_event = findViewById(R.id.tv_arrears_event);
        tv_unpaid_orders_value = findViewById(R.id.tv_unpaid_orders_value);
        tv_revocery_orders_value = findViewById(R.id.tv_revocery_orders_value);
        tv_already_recovery_rate = findViewById(R.id.tv_already_recovery_rate);
        tv_recovery_total = findViewById(R.id.tv_recovery_total);
        tv_recovery_money = findViewById(R.id.tv_recovery_money);
        tv_recovery_money_total = findViewById(R.id.tv_recovery_money_total);
        tv_search_analysis_report = findViewById(R.id.tv_search_analysis_report);
        img_arrow = findViewById(R.id.img_arrow);
        img_qfzt = findViewById(R.id.img_qfzt);
        btn_trial_use = findViewById(R.id.btn_trial_use);


        barChart = findViewById(R.id.barChart_qfzj);

        horizontalProgressView = findViewById(R.id.hpv_number_strokes);
        hpvAmountMoney = findViewById(R.id.hpv_amount_money);
        // Starting values 70 and 50 animate before any data arrives; showAnalysisReportData later
        // replaces them with the real rates.
        horizontalProgressView.setEndProgress(70);
        horizontalProgressView.startProgressAnimation();
        hpvAmountMoney.setEndProgress(50);
        hpvAmountMoney.startProgressAnimation();

        tv_search_analysis_report.setOnClickListener(this);
        img_arrow.setOnClickListener(this);
        img_qfzt.setOnClickListener(this);
        btn_trial_use.setOnClickListener(this);
    }

    /**
     * Applies the chart styling once. The per-data axis ranges, datasets and marker are set later
     * in setBarEntry.
     */
    private void initBarChart() {
        barChart.setBackgroundColor(Color.WHITE);

        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.getDescription().setEnabled(false);

        //图例
        Legend l = barChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setDrawInside(false);

        barChart.setDrawBorders(false);
        barChart.animateY(500, Easing.Linear);
        barChart.setDoubleTapToZoomEnabled(false);
        // The extra bottom offset of 20 leaves room for the legend drawn below the chart.
        barChart.setExtraOffsets(0, 0, 0, 20);
        barChart.getLegend().setEnabled(true);

        //设置X，Y轴不可缩放（拖动）
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setScaleEnabled(false);
        //设置x轴
        XAxis xAxis = barChart.getXAxis();
        //设置文字大小
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#666666"));
        //xAxis在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Truncates the x value to an int and appends "时". For example, 3.7 becomes "3时", so a
        // count bar at x = 3.3 still falls under label 3.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "时";
            }

        });
        //左Y轴
        YAxis gusYAxis = barChart.getAxisLeft();
        gusYAxis.enableGridDashedLine(10, 10, 0);
        gusYAxis.setDrawGridLines(true);
        gusYAxis.setGridLineWidth(1f);
        gusYAxis.setDrawAxisLine(false);
        gusYAxis.setGridColor(Color.parseColor("#CCCCCC"));
        gusYAxis.setGranularityEnabled(true);
        gusYAxis.setAxisMinimum(0f);
        gusYAxis.setTextSize(12f);
        gusYAxis.setTextColor(Color.parseColor("#666666"));
        gusYAxis.setValueFormatter(new MyAxisValueFormatter());

        //右Y轴
        YAxis retardationLine = barChart.getAxisRight();
        //网格虚线
        retardationLine.enableGridDashedLine(10, 10, 0);
        //显示网格
        retardationLine.setDrawGridLines(true);
        //网格线宽度
        retardationLine.setGridLineWidth(1f);
        retardationLine.setDrawAxisLine(false);
        retardationLine.setGridColor(Color.parseColor("#CCCCCC"));
        retardationLine.setGranularityEnabled(true);
        retardationLine.setAxisMinimum(0f);
        retardationLine.setTextSize(12f);
        retardationLine.setTextColor(Color.parseColor("#666666"));
        // The right axis shows counts, so its labels are whole numbers with "笔" appended, e.g.
        // 12.0 becomes "12笔".
        retardationLine.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "笔";
            }
        });

    }

    /**
     * Builds two side-by-side bar sets from the trend list: fee bars on the left axis at x = i,
     * and count bars on the right axis at x = i + 0.3. Float.parseFloat throws
     * NumberFormatException for a non-numeric fee, count or date key, and NullPointerException for
     * a null one, so one bad entry stops the whole chart update.
     */
    private void setBarEntry(List<ArrearsTrendResponse.ArrearsTrendEntity> list) {
        XAxis xAxis = barChart.getXAxis();
        float[] xValue = new float[list.size()];
        float[] xValue2 = new float[list.size()];
        ArrayList<String> daySize = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            xValue[i] = Float.parseFloat(list.get(i).getFee());
            xValue2[i] = Float.parseFloat(list.get(i).getNum());
            daySize.add(list.get(i).getDateKey());
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Ends as the largest fee. Because it starts at 0, an empty list leaves it at 0; for fees
        // 0.17, 2.5 and 1.0 it becomes 2.5.
        float moneyAxisMin = 0;
        for (int i = 0; i < xValue.length; i++) {
            yVals1.add(new BarEntry(i, xValue[i]));
            if (moneyAxisMin < xValue[i]) {
                moneyAxisMin = xValue[i];
            }
        }

        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        float numAxisMin = 0;
        for (int i = 0; i < xValue2.length; i++) {
            // The 0.3 offset equals the bar width, so the bars touch. The fee bar at index 2 spans
            // 1.85 to 2.15, and the count bar spans 2.15 to 2.45.
            yVals2.add(new BarEntry(Float.valueOf((float) i + 0.3f), xValue2[i]));
            if (numAxisMin < xValue2[i]) {
                numAxisMin = xValue2[i];
            }

        }
        YAxis yLeftAxis = barChart.getAxisLeft();
        YAxis yRightAxis = barChart.getAxisRight();
        yLeftAxis.setAxisMinimum(0);//最小值
        // The largest value becomes the axis top, so the tallest bar reaches the top. With an
        // empty list both axes span 0 to 0.
        yLeftAxis.setAxisMaximum(moneyAxisMin);//最大值
        // A granularity of 0.01 lets the money labels step in cents when the fees are small.
        yLeftAxis.setGranularity(0.01f);
        yLeftAxis.setLabelCount(5);//标签数量，不一定准
        yRightAxis.setAxisMinimum(0);//最小值
        yRightAxis.setAxisMaximum(numAxisMin);//最大值
        yRightAxis.setLabelCount(5);//标签数量，不一定准


        BarDataSet set1, set2;
        set1 = new BarDataSet(yVals1, "金额");
        //设置Y轴计算方式
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawIcons(true);
        set1.setColor(Color.parseColor("#91CC75"));
        set1.setDrawValues(false);
        set1.setValueFormatter(new DecimalFormatter());
        set2 = new BarDataSet(yVals2, "数量");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);//设置Y轴计算方式
        set2.setDrawIcons(true);
        set2.setColor(Color.parseColor("#5B83F6"));
        set2.setDrawValues(false);


        // A new marker is created on every data load and replaces the previous one.
        XYRecoveryMarkerView markView = new XYRecoveryMarkerView(getContext());
        markView.setChartView(barChart); // For bounds control
        barChart.setMarker(markView); // Set the marker to the chart

        List<IBarDataSet> dataSet = new ArrayList<>();
        dataSet.add(set1);
        dataSet.add(set2);
        BarData data = new BarData(dataSet);
        data.setValueTextSize(10);
        // A minimum of -0.30 keeps the left half of the first fee bar visible, since that bar,
        // centred at 0, starts at -0.15.
        xAxis.setAxisMinimum(-0.30f);
        data.setBarWidth(0.30f);
        // x轴最大值取最后一条数据的日期键，无数据时保持不变
        if (!list.isEmpty()) {
            // The maximum comes from the last date key rather than the last index. For example, 23
            // entries keyed "1" to "23" occupy x from 0 to 22.45, and the axis ends at 23.
            Float aFloat = Float.parseFloat(list.get(list.size() - 1).getDateKey());
            xAxis.setAxisMaximum(aFloat);
        }
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);
        barChart.setData(data);
        // The Y animation runs again on every load, not only on the first one set up in
        // initBarChart.
        barChart.animateY(500);
        barChart.invalidate();
    }

    /**
     * Computes the percentage in float arithmetic, e.g. 30 remaining of 120 gives 25. The total ==
     * 0 branch avoids a division by zero and sets the bar to 0 without animating.
     */
    private void initRemainParkSpaces(int remain_space, int total) {
        if (total == 0) {
            remainingParkingSpacesTotal.setText("0");
            horizontalProgressView.setEndProgress(0);
        } else {
            remainingParkingSpacesTotal.setText(String.valueOf(total));
            horizontalProgressView.setEndProgress((float) remain_space / total * (float) 100);
            horizontalProgressView.startProgressAnimation();
            horizontalProgressView.setProgressViewUpdateListener(new HorizontalProgressView.HorizontalProgressUpdateListener() {
                @Override
                public void onHorizontalProgressStart(View view) {

                }

                @Override
                public void onHorizontalProgressUpdate(View view, float progress) {

                }

                @Override
                public void onHorizontalProgressFinished(View view) {

                }
            });
        }
    }


    /**
     * 设置剩余停车位和总车位
     *
     * @param remainSpace 剩余车位
     * @param total       总车位
     */
    public void setRemainSpaceTotal(int remainSpace, int total) {
        this.total = total;
        remainingParkingSpacesTotal.setText(String.valueOf(total));
        this.remainSpace = remainSpace;

        initRemainParkSpaces(remainSpace, total);
    }

    /**
     * Stops the animation and detaches the update listener installed by initRemainParkSpaces, so
     * the progress view no longer calls back into this card.
     */
    public void finishView() {
        horizontalProgressView.stopProgressAnimation();
        horizontalProgressView.setProgressViewUpdateListener(null);
    }

    /**
     * 权限是否已开通服务
     *
     * @param isOpen 是否已开通
     */
    public void showActiveServices(boolean isOpen) {
        // The three data sections and the trial section are shown mutually exclusively. GONE also
        // removes the hidden ones from the layout, so the card shrinks to whichever group is
        // visible.
        if (isOpen) {
            cn_qfzj.setVisibility(VISIBLE);
            cn_history_data.setVisibility(VISIBLE);
            cl_arrears_trend.setVisibility(VISIBLE);
            cl_trial_use.setVisibility(GONE);
        } else { //未开通
            cn_qfzj.setVisibility(GONE);
            cn_history_data.setVisibility(GONE);
            cl_arrears_trend.setVisibility(GONE);
            cl_trial_use.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id; img_arrow falls through into the tv_search_analysis_report case,
        // so both open the analysis page.
        switch (view.getId()) {
            case R.id.btn_trial_use://去试用
                if (onEventListener != null) {
                    onEventListener.toTrialUsePage();
                }
                break;
            case R.id.img_arrow://进入详情
            case R.id.tv_search_analysis_report:
                if (onEventListener != null) {
                    onEventListener.toRecoveryAnalysisPage();
                }
                break;
            case R.id.img_qfzt://去欠费专家
                if (onEventListener != null) {
                    onEventListener.toDebtPlan();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both loading hooks are empty, so requests show no loading indicator here.
     */
    @Override
    public void showLoading(int methodCode) {

    }

    @Override
    public void hideLoading(int methodCode) {

    }

    @Override
    public void successAction(int methodCode, ResponseBase baseEntity) {
        // The codes match presenter requests: 98 is the service status, 99 the overall report, 104
        // the daily report and 105 the arrears trend. Each cast assumes the presenter passes the
        // matching response subclass; any other type throws ClassCastException.
        switch (methodCode) {
            case 98: //服务开通状态
                CheckServiceStatusResponse statusResponse = (CheckServiceStatusResponse) baseEntity;
                // Only result code "100000" counts as success. Any other code, or an open status
                // other than "1" or "2", shows the trial section, and no data is requested.
                if (StringUtils.isEquals(statusResponse.getResultCode(), "100000")) {
                    if (StringUtils.isEquals(statusResponse.getObj().getOpenStatus(), "1")
                            || StringUtils.isEquals(statusResponse.getObj().getOpenStatus(), "2")) {
                        showActiveServices(true);
                        queryData();
                    } else {
                        showActiveServices(false);
                    }
                } else {
                    showActiveServices(false);
                }
                break;
            case 99:  //追缴分析统计(总)
                showAnalysisReportData((RecoveryAnalysisReportResponse) baseEntity);
                break;
            case 104:  //追缴分析统计(日)
                showAnalysisDayReportData((RecoveryAnalysisDayReportResponse) baseEntity);
                break;
            case 105://欠费事件趋势
                ArrearsTrendResponse trendResponse = (ArrearsTrendResponse) baseEntity;
                if (StringUtils.isEquals(trendResponse.getResultCode(), "100000")) {
                    // A null or empty list still goes through setBarEntry with an empty list,
                    // leaving an empty chart with both value axes at 0 to 0. A non-success result
                    // code leaves the previous chart untouched.
                    if (ListUtils.isNotEmpty(trendResponse.getObj())) {
                        setBarEntry(trendResponse.getObj());
                    } else {
                        setBarEntry(new ArrayList<>());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds 23 sample trend entries with keys "1" to "23", fee "0.17" and counts 11 to 33.
     */
    private List<ArrearsTrendResponse.ArrearsTrendEntity> getTestData() {
        List<ArrearsTrendResponse.ArrearsTrendEntity> list = new ArrayList<>();
        for (int i = 1; i < 24; i++) {
            ArrearsTrendResponse.ArrearsTrendEntity entity = new ArrearsTrendResponse.ArrearsTrendEntity();
            entity.setDateKey("" + i);
            entity.setFee("0.17");
            entity.setNum("" + (i + 10));
            list.add(entity);
        }
        return list;
    }

    /**
     * Failures are not handled, so the card keeps whatever it last showed.
     */
    @Override
    public void failAction(int methodCode, ExceptionHandle.ResponeThrowable responeThrowable) {

    }

    /**
     * Returns early on a non-success code or a missing body. Each field overwrites its text view
     * only when non-empty, so an empty field keeps the previously shown text.
     */
    public void showAnalysisDayReportData(RecoveryAnalysisDayReportResponse response) {
        if (!StringUtils.isEquals(response.getResultCode(), "100000") || response.getObj() == null) {
            return;
        }
        RecoveryAnalysisDayReportResponse.RecoveryAnalysisDayReportEntity reportEntity = response.getObj();
        if (StringUtils.isNotEmpty(reportEntity.getEventTotal())) {
            tv_event_total.setText(reportEntity.getEventTotal());
        }
        if (StringUtils.isNotEmpty(reportEntity.getArrearsTotal())) {
            tv_arrears_event.setText(reportEntity.getArrearsTotal());
        }
        if (StringUtils.isNotEmpty(reportEntity.getOrderTotal())) {
            tv_unpaid_orders_value.setText(reportEntity.getOrderTotal());
        }
        if (StringUtils.isNotEmpty(reportEntity.getRecoveryTotal())) {
            tv_revocery_orders_value.setText(reportEntity.getRecoveryTotal());
        }
    }

    /**
     * Every empty field defaults to "0", so all four texts are always replaced once the response
     * succeeds.
     */
    private void showAnalysisReportData(RecoveryAnalysisReportResponse response) {
        if (!StringUtils.isEquals(response.getResultCode(), "100000") || response.getObj() == null) {
            return;
        }
        RecoveryAnalysisReportResponse.RecoveryAnalysisReportEntity reportEntity = response.getObj();

        String recoveryTotal = StringUtils.isEmpty(reportEntity.getRecoveryTotal()) ? "0" : reportEntity.getRecoveryTotal();
        String recoveryRate = StringUtils.isEmpty(reportEntity.getRecoveryTotalRate()) ? "0" : reportEntity.getRecoveryTotalRate();
        // For recoveryTotal "12" and recoveryRate "40" this gives "已追缴12笔，追缴率40%".
        String recoveryRateContent = "已追缴" + recoveryTotal + "笔，追缴率" + recoveryRate + "%";
        String orderTotal = StringUtils.isEmpty(reportEntity.getOrderTotal()) ? "0" : reportEntity.getOrderTotal();
        String recoveryTotalFee = StringUtils.isEmpty(reportEntity.getRecoveryTotalFee()) ? "0" : reportEntity.getRecoveryTotalFee();
        String feeTotalRate = StringUtils.isEmpty(reportEntity.getRecoveryTotalFeeRate()) ? "0" : reportEntity.getRecoveryTotalFeeRate();
        String recoveryMoneyContent = "已追缴" + recoveryTotalFee + "元，追缴率" + feeTotalRate + "%";
        String orderTotalFee = StringUtils.isEmpty(reportEntity.getOrderTotalFee()) ? "0" : reportEntity.getOrderTotalFee();
        tv_already_recovery_rate.setText(recoveryRateContent);
        tv_recovery_total.setText(orderTotal);
        tv_recovery_money.setText(recoveryMoneyContent);
        tv_recovery_money_total.setText(orderTotalFee);
        // The rate strings are used directly as progress percentages, so "40" fills 40 %. A
        // non-numeric rate throws NumberFormatException after the texts have already been updated.
        horizontalProgressView.setEndProgress(Float.parseFloat(recoveryRate));
        horizontalProgressView.startProgressAnimation();
        hpvAmountMoney.setEndProgress(Float.parseFloat(feeTotalRate));
        hpvAmountMoney.startProgressAnimation();
    }

    /**
     * Replaces any earlier listener; null is accepted because onClick checks for it.
     */
    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /**
     * Navigation callbacks the host supplies; this card only reports which target was tapped.
     */
    public interface OnEventListener {
        void toDebtPlan();

        void toRecoveryAnalysisPage();

        void toTrialUsePage();

    }

    /**
     * Entry point for loading the card; its result arrives as code 98 and decides whether
     * queryData runs.
     */
    public void checkServiceStatus() {
        mPresenter.checkServiceStatus();
    }

    /**
     * Fires three independent requests. Each result updates separate widgets, so the order in
     * which they return does not matter.
     */
    public void queryData() {
        mPresenter.recoveryAnalysisReport();
        mPresenter.recoveryAnalysisDayReport();
        mPresenter.arrearsEventTrend();
    }

}
