/*
 * Holds charging revenue figures in obj as primitive doubles, unlike the string counts in the
 * sibling responses. It covers today's, yesterday's, this month's, last month's and total revenue,
 * plus power cost, service cost and energy. Nothing is derived here; every value is kept as
 * received.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class ChargingIncomeResp extends ResponseBase {

    private ChargingIncome obj;

    /**
     * There is no setter; obj is null until filled reflectively.
     */
    public ChargingIncome getObj() {
        return obj;
    }

    /**
     * In this non-static inner class, primitive doubles default to 0.0, so a figure that is never
     * set reads as zero, not null, and cannot be told from a real zero.
     */
    public class ChargingIncome {

        //今日收入
        private double todayRevenue;
        //电力费
        private double powerCost;
        //服务费
        private double serviceCost;
        //电量KWh
        private double elect;
        //昨日收入
        private double yesterdayRevenue;
        //本月收入
        private double monthRevenue;
        //上月收入
        private double lastMonthRevenue;
        //累计收入
        private double totalRevenue;

        /**
         * Values are binary doubles, so sums like 0.1 + 0.2 give 0.30000000000000004; round or
         * format before display.
         */
        public double getTodayRevenue() {
            return todayRevenue;
        }

        public void setTodayRevenue(double todayRevenue) {
            this.todayRevenue = todayRevenue;
        }

        /**
         * Power cost and service cost are stored separately; nothing here checks that they match
         * any revenue figure.
         */
        public double getPowerCost() {
            return powerCost;
        }

        public void setPowerCost(double powerCost) {
            this.powerCost = powerCost;
        }

        public double getServiceCost() {
            return serviceCost;
        }

        public void setServiceCost(double serviceCost) {
            this.serviceCost = serviceCost;
        }

        /**
         * No unit conversion is done; the value is stored as received.
         */
        public double getElect() {
            return elect;
        }

        public void setElect(double elect) {
            this.elect = elect;
        }

        public double getYesterdayRevenue() {
            return yesterdayRevenue;
        }

        public void setYesterdayRevenue(double yesterdayRevenue) {
            this.yesterdayRevenue = yesterdayRevenue;
        }

        public double getMonthRevenue() {
            return monthRevenue;
        }

        public void setMonthRevenue(double monthRevenue) {
            this.monthRevenue = monthRevenue;
        }

        public double getLastMonthRevenue() {
            return lastMonthRevenue;
        }

        public void setLastMonthRevenue(double lastMonthRevenue) {
            this.lastMonthRevenue = lastMonthRevenue;
        }

        /**
         * The total is stored as sent, not computed from the other revenue fields.
         */
        public double getTotalRevenue() {
            return totalRevenue;
        }

        public void setTotalRevenue(double totalRevenue) {
            this.totalRevenue = totalRevenue;
        }
    }
}
