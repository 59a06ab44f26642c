/*
 * Inflates the operational-overview layout into this ConstraintLayout and exposes a getter/setter
 * pair for each of its nine text views. Every money field goes through
 * JSUtils.getDecimalFormatTwoPoint both when written and when read back. The two car-count fields
 * are shown exactly as passed and only trimmed on read. A tip string and an OnTipListener are also
 * stored through their own setters.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.utils.JSUtils;

public class OperationalOverView extends ConstraintLayout {
    /**
     * Money fields: their text is always written through JSUtils.getDecimalFormatTwoPoint by the
     * setters below.
     */
    private AppCompatTextView tvIncomeToday;//今日总收入
    private AppCompatTextView tvTempStop;//临停
    private AppCompatTextView tvMonthlyCard;//月卡
    private AppCompatTextView tvOther;//其他

    /**
     * Count fields: stored as given, with no number formatting.
     */
    private AppCompatTextView tvEnteringCarToday;//当日入车
    private AppCompatTextView tvOutingCarToday;//当日出车

    private AppCompatTextView tvYesterdayTempStopIncome;//昨日临停收入
    private AppCompatTextView tvYesterdayIncome;//昨日收入
    private AppCompatTextView tvMonthTotalIncome;//本月总收入

    /**
     * Text stored by setTipDialog.
     */
    private String tip;
    /**
     * Callback stored by setOnTipListener.
     */
    private OnTipListener listener;

    public OperationalOverView(Context context) {
        // Chains to the three-argument constructor with no attributes and a default style of 0, so
        // all setup happens in one place.
        this(context, null);
    }

    public OperationalOverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationalOverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children become children of this view; the
        // findViewById lookups below depend on this having run first, otherwise they return null
        // and every getter and setter would throw NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.layout_work_operational_overview, this, true);
        tvIncomeToday = (AppCompatTextView) findViewById(R.id.tv_income_today);
        tvTempStop = (AppCompatTextView) findViewById(R.id.tv_temp_stop);
        tvMonthlyCard = (AppCompatTextView) findViewById(R.id.tv_monthly_card);
        tvOther = (AppCompatTextView) findViewById(R.id.tv_other);

        tvEnteringCarToday = (AppCompatTextView) findViewById(R.id.tv_entering_car_today);
        tvOutingCarToday = (AppCompatTextView) findViewById(R.id.tv_outing_car_today);
        tvYesterdayTempStopIncome = (AppCompatTextView) findViewById(R.id.tv_yesterday_temp_stop_income);
        tvYesterdayIncome = (AppCompatTextView) findViewById(R.id.tv_yesterday_income);
        tvMonthTotalIncome = (AppCompatTextView) findViewById(R.id.tv_month_total_income);
    }

    public String getIncomeToday() {
        // Reformats the displayed text instead of returning it raw, so callers get the formatter's
        // output even if the text was set some other way.
        return JSUtils.getDecimalFormatTwoPoint(tvIncomeToday.getText().toString().trim());
    }

    public void setIncomeToday(String incomeToday) {
        // Every money setter formats the incoming string before display, so the view never shows
        // the raw value.
        this.tvIncomeToday.setText(JSUtils.getDecimalFormatTwoPoint(incomeToday));
    }

    public String getTempStop() {
        return JSUtils.getDecimalFormatTwoPoint(tvTempStop.getText().toString().trim());
    }

    public void setTempStop(String tempStop) {
        this.tvTempStop.setText(JSUtils.getDecimalFormatTwoPoint(tempStop));
    }

    public String getMonthlyCard() {
        return JSUtils.getDecimalFormatTwoPoint(tvMonthlyCard.getText().toString().trim());
    }

    public void setMonthlyCard(String monthlyCard) {
        this.tvMonthlyCard.setText(JSUtils.getDecimalFormatTwoPoint(monthlyCard));
    }

    public String getOther() {
        return JSUtils.getDecimalFormatTwoPoint(tvOther.getText().toString().trim());
    }

    /**
     * Formats the value the same way as the other money setters, despite the different naming
     * pattern.
     */
    public void setTvOther(String other) {
        this.tvOther.setText(JSUtils.getDecimalFormatTwoPoint(other));
    }

    public String getEnteringCarToday() {
        // The count is returned as displayed, with only surrounding whitespace trimmed.
        return tvEnteringCarToday.getText().toString().trim();
    }

    public void setEnteringCarToday(String enteringCarToday) {
        this.tvEnteringCarToday.setText(enteringCarToday);
    }

    public String getOutingCarToday() {
        return tvOutingCarToday.getText().toString().trim();
    }

    /**
     * The count is displayed unchanged, with no decimal formatting.
     */
    public void setTvOutingCarToday(String outingCarToday) {
        this.tvOutingCarToday.setText(outingCarToday);
    }

    public String getYesterdayTempStopIncome() {
        return JSUtils.getDecimalFormatTwoPoint(tvYesterdayTempStopIncome.getText().toString().trim());
    }

    public void setYesterdayTempStopIncome(String yesterdayTempStopIncome) {

        this.tvYesterdayTempStopIncome.setText(JSUtils.getDecimalFormatTwoPoint(yesterdayTempStopIncome));
    }

    public String getYesterdayIncome() {
        return JSUtils.getDecimalFormatTwoPoint(tvYesterdayIncome.getText().toString().trim());
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.tvYesterdayIncome.setText(JSUtils.getDecimalFormatTwoPoint(yesterdayIncome));
    }

    public String getMonthTotalIncome() {
        return JSUtils.getDecimalFormatTwoPoint(tvMonthTotalIncome.getText().toString().trim());
    }

    public void setMonthTotalIncome(String monthTotalIncome) {
        this.tvMonthTotalIncome.setText(JSUtils.getDecimalFormatTwoPoint(monthTotalIncome));
    }

    /**
     * 提示文案
     *
     * @param tip 提示
     */
    public void setTipDialog(String tip) {
        this.tip = tip;
    }

    /**
     * 提示监听
     */
    public void setOnTipListener(OnTipListener tipListener) {
        this.listener = tipListener;
    }

    /**
     * 提示点击监听接口
     */
    public interface OnTipListener {
        /**
         * Receives the tip text.
         */
        void onTipDialog(String tip);
    }

}
