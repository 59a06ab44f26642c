/*
 * Wraps a station revenue summary in obj alongside ResponseBase's fields. The inner StationRevenue
 * holds money amounts and electricity quantities for today, yesterday, the last 30 days and all
 * time. Every one is a String, so any arithmetic, such as netting charge against discharge money,
 * must parse them first.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class StationRevenueResp extends ResponseBase {
    private StationRevenue obj;

    public StationRevenue getObj() {
        return obj;
    }

    public void setObj(StationRevenue obj) {
        this.obj = obj;
    }

    /**
     * Like the other wrappers, a non-static inner class, so it is created through an outer
     * instance and keeps a reference to it.
     */
    public class StationRevenue{
        /**
         * The comments give money fields in yuan and energy fields in kWh (度). Since they are
         * Strings, "12.50" and "12.5" stay distinct values and no rounding happens here.
         */
        private String todayRevenueMoney;	//今日收益金额（元）
        private String yesterdayRevenueMoney;	//昨日收益金额（元）
        private String last30dayRevenueMoney;	//近30日收益金额（元）
        private String totalRevenueMoney;	//累计收益金额（元）
        /**
         * Only a cumulative total is kept for charged energy; there is no all-time counterpart for
         * discharged energy.
         */
        private String totalCharge;	//累计充电总电量（度）
        private String todayChargeMoney;	//今日充电金额（元）
        private String todayChargeElect;	//今日充电电量（度）
        private String todayDischargeMoney; //今日放电金额（元）
        private String todayDischargeElect; //今日放电电量（度）

        public String getTodayRevenueMoney() {
            return todayRevenueMoney;
        }

        public void setTodayRevenueMoney(String todayRevenueMoney) {
            this.todayRevenueMoney = todayRevenueMoney;
        }

        public String getYesterdayRevenueMoney() {
            return yesterdayRevenueMoney;
        }

        public void setYesterdayRevenueMoney(String yesterdayRevenueMoney) {
            this.yesterdayRevenueMoney = yesterdayRevenueMoney;
        }

        public String getLast30dayRevenueMoney() {
            return last30dayRevenueMoney;
        }

        public void setLast30dayRevenueMoney(String last30dayRevenueMoney) {
            this.last30dayRevenueMoney = last30dayRevenueMoney;
        }

        public String getTotalCharge() {
            return totalCharge;
        }

        public void setTotalCharge(String totalCharge) {
            this.totalCharge = totalCharge;
        }

        public String getTodayChargeMoney() {
            return todayChargeMoney;
        }

        public void setTodayChargeMoney(String todayChargeMoney) {
            this.todayChargeMoney = todayChargeMoney;
        }

        public String getTodayChargeElect() {
            return todayChargeElect;
        }

        public void setTodayChargeElect(String todayChargeElect) {
            this.todayChargeElect = todayChargeElect;
        }

        public String getTodayDischargeMoney() {
            return todayDischargeMoney;
        }

        public void setTodayDischargeMoney(String todayDischargeMoney) {
            this.todayDischargeMoney = todayDischargeMoney;
        }

        public String getTodayDischargeElect() {
            return todayDischargeElect;
        }

        public void setTodayDischargeElect(String todayDischargeElect) {
            this.todayDischargeElect = todayDischargeElect;
        }

        /**
         * The totalRevenueMoney accessors come after the discharge ones although the field is
         * declared fourth; accessor order has no effect on behaviour.
         */
        public String getTotalRevenueMoney() {
            return totalRevenueMoney;
        }

        public void setTotalRevenueMoney(String totalRevenueMoney) {
            this.totalRevenueMoney = totalRevenueMoney;
        }
    }
}
