/*
 * Custom card view that inflates its own layout and shows four sections: charging income,
 * charging-gun counts, storage revenue and storage-device counts. It builds its own WorkPresenter
 * and registers itself as that presenter's view. Calling queryData starts four presenter requests.
 * Each result comes back through successAction, which picks a branch by request ID, casts the
 * response to the matching type and writes its fields into text views only when the result code is
 * "200" and the payload is present. The last valid charging-income response is kept so that a tap
 * on the card root can hand it to the click listener.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.work.WorkPresenter;
import com.galsatix.propertymanagement.mvp.work.response.ChargingGunsResp;
import com.galsatix.propertymanagement.mvp.work.response.ChargingIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.StationInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.StationRevenueResp;
import com.galsatix.propertymanagement.utils.JSUtils;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import mvp.base.IBaseView;

import util.StringUtils;

public class ChargingIncomeView extends ConstraintLayout implements View.OnClickListener,IBaseView {

    /**
     * Each callback matches one of the three click targets wired in the constructor and is called
     * from onClick.
     */
    public interface OnChargingClickListener {
        void onChargingTabClick(ChargingIncomeResp chargingIncomeResp);
        void toStorageBenefits();
        void toStorageDevices();
    }
    /**
     * Created once per view instance and attached to this view, so every query result is delivered
     * back into successAction below.
     */
    private WorkPresenter mPresenter;
    private AppCompatTextView tv_today_income_money, tv_electricity_money, tv_service_money, tv_charge_num, tv_yesterday_income, tv_this_month_income, tv_last_month_income, tv_accumulate_income;
    private AppCompatTextView tv_total_guns, tv_working_guns, tv_idle_guns, tv_exception_guns;
    private AppCompatTextView tv_storage_revenue_money, tv_yesterday_earning_money, tv_past_thirty_days_money, tv_accumulated_income_num, tv_charging_cost, tv_today_charging_capacity, tv_discharge_income, tv_discharge_capacity;
    private AppCompatTextView tv_total_equipment, tv_online_equipment, tv_outline_equipment, tv_device_exception;
    private AppCompatTextView tv_storage_revenue_title, tv_equipment_operation_and_maintenance_title;
    /**
     * Stays null until a charging-income response passes validation, so a tap on the root before
     * then calls onChargingTabClick with null.
     */
    ChargingIncomeResp chargingIncomeResp;
    public ChargingIncomeView(Context context) {
        this(context, null);
    }
    /**
     * Null by default; onClick checks for null, so taps do nothing until
     * setOnChargingClickListener is called.
     */
    private OnChargingClickListener listener;

    public ChargingIncomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot true before any findViewById call, because those
     * lookups search this view's own children and would return null before inflation.
     */
    public ChargingIncomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_work_charging_income, this, true);
        mPresenter = new WorkPresenter(context);
        mPresenter.attachView(this);
        tv_today_income_money = findViewById(R.id.tv_today_income_money);
        tv_electricity_money = findViewById(R.id.tv_electricity_money);
        tv_service_money = findViewById(R.id.tv_service_money);
        tv_charge_num = findViewById(R.id.tv_charge_num);
        tv_yesterday_income = findViewById(R.id.tv_yesterday_income);
        tv_this_month_income = findViewById(R.id.tv_this_month_income);
        tv_last_month_income = findViewById(R.id.tv_last_month_income);
        tv_accumulate_income = findViewById(R.id.tv_accumulate_income);

        tv_total_guns = findViewById(R.id.tv_total_guns);
        tv_working_guns = findViewById(R.id.tv_working_guns);
        tv_idle_guns = findViewById(R.id.tv_idle_guns);
        tv_exception_guns = findViewById(R.id.tv_exception_guns);

        tv_storage_revenue_money = findViewById(R.id.tv_storage_revenue_money);
        tv_yesterday_earning_money = findViewById(R.id.tv_yesterday_earning_money);
        tv_past_thirty_days_money = findViewById(R.id.tv_past_thirty_days_money);
        tv_accumulated_income_num = findViewById(R.id.tv_accumulated_income_num);
        tv_charging_cost = findViewById(R.id.tv_charging_cost);
        tv_today_charging_capacity = findViewById(R.id.tv_today_charging_capacity);
        tv_discharge_income = findViewById(R.id.tv_discharge_income);
        tv_discharge_capacity = findViewById(R.id.tv_discharge_capacity);


        tv_total_equipment = findViewById(R.id.tv_total_equipment);
        tv_online_equipment = findViewById(R.id.tv_online_equipment);
        tv_outline_equipment = findViewById(R.id.tv_outline_equipment);
        tv_device_exception = findViewById(R.id.tv_device_exception);

        tv_storage_revenue_title = findViewById(R.id.tv_storage_revenue_title);
        tv_equipment_operation_and_maintenance_title = findViewById(R.id.tv_equipment_operation_and_maintenance_title);

        // The card root and the two section titles all route to this class's onClick, which tells
        // them apart by view ID.
        findViewById(R.id.root_charging_income).setOnClickListener(this);
        tv_storage_revenue_title.setOnClickListener(this);
        tv_equipment_operation_and_maintenance_title.setOnClickListener(this);

    }

    /**
     * Passes the raw string through JSUtils.getDecimalFormatTwoPoint before display; the other
     * seven setters below follow the same pattern for their own fields.
     */
    public void setTodayIncomeMoney(String number) {
        tv_today_income_money.setText(JSUtils.getDecimalFormatTwoPoint(number));
    }

    public void setElectricityMoney(String electricityMoney) {
        tv_electricity_money.setText(JSUtils.getDecimalFormatTwoPoint(electricityMoney));
    }

    public void setServiceMoney(String serviceMoney) {
        tv_service_money.setText(JSUtils.getDecimalFormatTwoPoint(serviceMoney));
    }

    public void setChargeNum(String chargeNum) {
        tv_charge_num.setText(JSUtils.getDecimalFormatTwoPoint(chargeNum));
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        tv_yesterday_income.setText(JSUtils.getDecimalFormatTwoPoint(yesterdayIncome));
    }

    public void setThisMonthIncome(String thisMonthIncome) {
        tv_this_month_income.setText(JSUtils.getDecimalFormatTwoPoint(thisMonthIncome));
    }

    public void setLastMonthIncome(String lastMonthIncome) {
        tv_last_month_income.setText(JSUtils.getDecimalFormatTwoPoint(lastMonthIncome));
    }

    public void setAccumulateIncome(String accumulateIncome) {
        tv_accumulate_income.setText(JSUtils.getDecimalFormatTwoPoint(accumulateIncome));
    }


    @Override
    public void onClick(View view) {
        // Any view ID other than the three registered ones falls through the switch and is
        // ignored.
        switch (view.getId()) {
            case R.id.root_charging_income:
                if (listener != null) {
                    listener.onChargingTabClick(chargingIncomeResp);
                }
                break;
            case R.id.tv_storage_revenue_title:
                if (listener != null) {
                    listener.toStorageBenefits();
                }
                break;
            case R.id.tv_equipment_operation_and_maintenance_title:
                if(listener != null){
                    listener.toStorageDevices();
                }
                break;
        }
    }

    public void setOnChargingClickListener(OnChargingClickListener listener) {
        this.listener = listener;
    }

    /**
     * Loading and failure callbacks are empty, so a failed request leaves that section showing
     * whatever text it had before.
     */
    @Override
    public void showLoading(int requestID) {

    }

    @Override
    public void hideLoading(int requestID) {

    }

    @Override
    public void failAction(int requestID, ExceptionHandle.ResponeThrowable responeThrowable) {

    }

    /**
     * Each case casts the response by its request ID, so the ID and the response type must match
     * or the cast throws ClassCastException.
     */
    @Override
    public void successAction(int requestID, ResponseBase responseBase) {
        switch (requestID) {
            case 95://充电收益
                ChargingIncomeResp incomeResp = (ChargingIncomeResp) responseBase;
                // On a non-"200" code or a missing payload, neither the stored response nor any
                // charging-income text is changed.
                if (!StringUtils.isEquals(incomeResp.getResultCode(), "200") || incomeResp.getObj() == null) {
                    break;
                }
                // The response is stored only after validation, so a root tap always passes the
                // most recent valid income data.
                chargingIncomeResp = incomeResp;
                setTodayIncomeMoney(String.valueOf(chargingIncomeResp.getObj().getTodayRevenue()));
                setElectricityMoney(String.valueOf(chargingIncomeResp.getObj().getPowerCost()));
                setServiceMoney(String.valueOf(chargingIncomeResp.getObj().getServiceCost()));
                setChargeNum(String.valueOf(chargingIncomeResp.getObj().getElect()));
                setYesterdayIncome(String.valueOf(chargingIncomeResp.getObj().getYesterdayRevenue()));
                setThisMonthIncome(String.valueOf(chargingIncomeResp.getObj().getMonthRevenue()));
                setLastMonthIncome(String.valueOf(chargingIncomeResp.getObj().getLastMonthRevenue()));
                setAccumulateIncome(String.valueOf(chargingIncomeResp.getObj().getTotalRevenue()));
                break;
            case 106://统计桩状
                ChargingGunsResp chargingGunsResp = (ChargingGunsResp) responseBase;
                if (StringUtils.isEquals(chargingGunsResp.getResultCode(), "200")) {
                    ChargingGunsResp.ChargingGuns chargingGuns = chargingGunsResp.getObj();
                    if (chargingGuns != null) {
                        ChargingGunsResp.GunStatusVo gunStatus = chargingGuns.getGunStatusVo();
                        // Empty counts are treated as 0, while a non-numeric string makes
                        // Integer.parseInt throw. For example, work "3", free "" and exception "1"
                        // give a total of 4.
                        int workCount = StringUtils.isNotEmpty(gunStatus.getWorkCount()) ? Integer.parseInt(gunStatus.getWorkCount()) : 0;
                        int freeCount = StringUtils.isNotEmpty(gunStatus.getFreeCount()) ? Integer.parseInt(gunStatus.getFreeCount()) : 0;
                        int exceptionCount = StringUtils.isNotEmpty(gunStatus.getExceptionCount()) ? Integer.parseInt(gunStatus.getExceptionCount()) : 0;
                        // The total is summed from the three parsed counts instead of being read
                        // from the response.
                        int totalCount = workCount + freeCount + exceptionCount;

                        // Appending "" turns the int into a String, because setText(int) would
                        // treat the number as a string resource ID.
                        tv_total_guns.setText(totalCount + "");
                        tv_working_guns.setText(workCount + "");
                        tv_idle_guns.setText(freeCount + "");
                        tv_exception_guns.setText(exceptionCount + "");
                    }

                }
                break;
            case 107://储能收益
                StationRevenueResp stationRevenueResp = (StationRevenueResp) responseBase;
                // The first four revenue fields are shown exactly as received. The last four fall
                // back to "0" when empty.
                if (StringUtils.isEquals(stationRevenueResp.getResultCode(), "200") && stationRevenueResp.getObj() != null) {
                    StationRevenueResp.StationRevenue stationRevenue = stationRevenueResp.getObj();
                    tv_storage_revenue_money.setText(stationRevenue.getTodayRevenueMoney());
                    tv_yesterday_earning_money.setText(stationRevenue.getYesterdayRevenueMoney());
                    tv_past_thirty_days_money.setText(stationRevenue.getLast30dayRevenueMoney());
                    tv_accumulated_income_num.setText(stationRevenue.getTotalRevenueMoney());
                    tv_charging_cost.setText(StringUtils.isNotEmpty(stationRevenue.getTodayChargeMoney()) ? stationRevenue.getTodayChargeMoney() : "0");
                    tv_today_charging_capacity.setText(StringUtils.isNotEmpty(stationRevenue.getTodayChargeElect()) ? stationRevenue.getTodayChargeElect() : "0");
                    tv_discharge_income.setText(StringUtils.isNotEmpty(stationRevenue.getTodayDischargeMoney()) ? stationRevenue.getTodayDischargeMoney() : "0");
                    tv_discharge_capacity.setText(StringUtils.isNotEmpty(stationRevenue.getTodayDischargeElect()) ? stationRevenue.getTodayDischargeElect() : "0");
                }
                break;

            // Device counts are written as returned, with no defaulting, once the code is "200"
            // and a payload is present.
            case 108://储能设备
                StationInfoResp stationInfoResp = (StationInfoResp) responseBase;
                if (StringUtils.isEquals(stationInfoResp.getResultCode(), "200") && stationInfoResp.getObj() != null) {
                    StationInfoResp.StationInfo stationInfo = stationInfoResp.getObj();
                    tv_total_equipment.setText(stationInfo.getEquipCount());
                    tv_online_equipment.setText(stationInfo.getEquipOnlineCount());
                    tv_outline_equipment.setText(stationInfo.getEquipOfflineCount());
                    tv_device_exception.setText(stationInfo.getEquipFaultCount());
                }
                break;
        }
    }

    /**
     * Starts all four requests one after another. Each result is handled separately in
     * successAction, so one failed request leaves only its own section unchanged.
     */
    public void queryData(){
        mPresenter.queryChargingIncome();
        mPresenter.queryStationStatus();
        mPresenter.stationRevenueInfo4JS();
        mPresenter.stationInfo();
    }

}
