/*
 * A card showing merchant offer figures in two columns, a money column and a time column, each
 * with a balance, today's deduction and this month's recharge. Every setter runs its string
 * through JSUtils.getDecimalFormatTwoPoint before display. Every getter reads the displayed text
 * back through the same formatter, so values go out in the same two-decimal format they were shown
 * in. Taps on the balance block and on today's deduction both call onTodayMerchant. A tap on this
 * month's recharge calls onMonthMerchant, and a tap on the title calls onMerchantTabClick. While
 * no listener is set, taps do nothing.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.utils.JSUtils;
import com.ruffian.library.widget.RConstraintLayout;

public class MerchantOffersView extends ConstraintLayout implements View.OnClickListener {

    //优惠券 停车券 查看更多

    private AppCompatTextView tvReserveMoney, tvReserveTime;//优惠券 停车券 余额

    /**
     * Today's deduction for the money and time columns.
     */
    private AppCompatTextView tvReserveMoneyDeductionToday, tvReserveTimeDeductionToday;//优惠券 停车券 今日扣除

    /**
     * This month's recharge for the money and time columns.
     */
    private AppCompatTextView tvReserveMoneyRechargeThisMonth, tvReserveTimeRechargeThisMonth;//优惠券 停车券 本月充值

    /**
     * Balance block; a tap on it is handled like a tap on today's deduction.
     */
    private ConstraintLayout cl_reserve_offers_money;//优惠券

    private RConstraintLayout rcl_deduction_today;//今日扣除

    private RConstraintLayout rcl_recharge_this_month;//本月充值

    /**
     * Title text; a tap on it calls onMerchantTabClick.
     */
    private AppCompatTextView tv_merchant_offers_title;

    /**
     * The single receiver for all four clickable areas; while it is null, every tap is ignored.
     */
    private OnMerchantClickListener listener;

    public MerchantOffersView(@NonNull Context context) {
        this(context, null);
    }

    public MerchantOffersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantOffersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot true, so the views looked up below are children of this card.
        LayoutInflater.from(context).inflate(R.layout.layout_work_merchant_offers, this, true);
        tvReserveMoney = findViewById(R.id.tv_reserve_money);
        tvReserveTime = findViewById(R.id.tv_reserve_time);
        tvReserveMoneyDeductionToday = findViewById(R.id.tv_reserve_money_deduction_today);
        tvReserveTimeDeductionToday = findViewById(R.id.tv_reserve_time_deduction_today);
        tvReserveMoneyRechargeThisMonth = findViewById(R.id.tv_reserve_money_recharge_this_month);
        tvReserveTimeRechargeThisMonth = findViewById(R.id.tv_reserve_time_recharge_this_month);
        cl_reserve_offers_money = findViewById(R.id.cl_reserve_offers_money);
        rcl_deduction_today = findViewById(R.id.rcl_deduction_today);
        rcl_recharge_this_month = findViewById(R.id.rcl_recharge_this_month);
        tv_merchant_offers_title = findViewById(R.id.tv_merchant_offers_title);

        // All four areas share this view's onClick, which tells them apart by id.
        cl_reserve_offers_money.setOnClickListener(this);
        rcl_deduction_today.setOnClickListener(this);
        rcl_recharge_this_month.setOnClickListener(this);
        tv_merchant_offers_title.setOnClickListener(this);

    }

    /**
     * Trims the text before reformatting, so any surrounding whitespace is removed before the
     * two-decimal formatting.
     */
    public String getReserveMoney() {
        return JSUtils.getDecimalFormatTwoPoint(tvReserveMoney.getText().toString().trim());
    }

    public void setReserveMoney(String content) {
        tvReserveMoney.setText(JSUtils.getDecimalFormatTwoPoint(content));
    }

    public String getReserveTime() {
        return JSUtils.getDecimalFormatTwoPoint(tvReserveTime.getText().toString().trim());
    }

    /**
     * The time balance is formatted to two decimals the same way as the money balance.
     */
    public void setReserveTime(String content) {
        tvReserveTime.setText(JSUtils.getDecimalFormatTwoPoint(content));
    }

    public String getReserveMoneyDeductionToday() {
        return JSUtils.getDecimalFormatTwoPoint(tvReserveMoneyDeductionToday.getText().toString().trim());
    }

    public void setReserveMoneyDeductionToday(String content) {
        tvReserveMoneyDeductionToday.setText(JSUtils.getDecimalFormatTwoPoint(content));
    }

    public String getReserveTimeDeductionToday() {
        return JSUtils.getDecimalFormatTwoPoint(tvReserveTimeDeductionToday.getText().toString().trim());
    }

    public void setReserveTimeDeductionToday(String content) {
        tvReserveTimeDeductionToday.setText(JSUtils.getDecimalFormatTwoPoint(content));
    }

    public String getReserveMoneyRechargeThisMonth() {
        return JSUtils.getDecimalFormatTwoPoint(tvReserveMoneyRechargeThisMonth.getText().toString().trim());
    }

    public void setReserveMoneyRechargeThisMonth(String content) {
        tvReserveMoneyRechargeThisMonth.setText(JSUtils.getDecimalFormatTwoPoint(content));
    }

    public String getReserveTimeRechargeThisMonth() {
        return JSUtils.getDecimalFormatTwoPoint(tvReserveTimeRechargeThisMonth.getText().toString().trim());
    }

    public void setReserveTimeRechargeThisMonth(String content) {
        tvReserveTimeRechargeThisMonth.setText(JSUtils.getDecimalFormatTwoPoint(content));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Falls through, so the balance block and today's deduction fire the same callback.
            case R.id.cl_reserve_offers_money:
            case R.id.rcl_deduction_today://今日扣除
                if (listener != null)
                    listener.onTodayMerchant();
                break;
            case R.id.rcl_recharge_this_month:
                if (listener != null)
                    listener.onMonthMerchant();
                break;
            case R.id.tv_merchant_offers_title://查看更多
                if (listener != null)
                    listener.onMerchantTabClick();
                break;
        }
    }

    /**
     * Replaces any previous listener, so only one receiver gets the clicks.
     */
    public void setOnMerchantClickListener(OnMerchantClickListener listener) {
        this.listener = listener;
    }

    /**
     * Three callbacks cover four areas, because two of the areas share onTodayMerchant.
     */
    public interface OnMerchantClickListener {
        void onTodayMerchant();//今日扣除
        void onMonthMerchant();//本月充值
        void onMerchantTabClick();//查看更多
    }

}
