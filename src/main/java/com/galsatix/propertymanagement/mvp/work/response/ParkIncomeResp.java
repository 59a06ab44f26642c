/*
 * Holds one parking income summary as the obj payload of a ResponseBase subclass: entry and exit
 * counts plus money figures for temporary, monthly, other and total amounts, with before and
 * month-total variants. Every figure is a String, so callers parse it before doing arithmetic. Any
 * field missing from the data stays null.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class ParkIncomeResp extends ResponseBase{

    private ParkIncome obj;

    public ParkIncome getObj() {
        return obj;
    }


    /**
     * This is a non-static inner class, so each instance is bound to an enclosing ParkIncomeResp.
     */
    public class ParkIncome {

        /**
         * Counts are text like the money fields. Parsing is the caller's job:
         * Integer.parseInt("12") gives 12, but the call throws on null or non-numeric text.
         */
        private String inCount;
        private String monthMoney;
        private String otherMoney;
        private String outCount;
        private String beforeTempMoney;
        private String beforeTotalMoney;
        private String monthTotalMoney;


        private String tempMoney;
        /**
         * This class computes no relation between totalMoney and the other money fields. The value
         * is stored exactly as given.
         */
        private String totalMoney;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTempMoney() {
            return tempMoney;
        }

        public void setTempMoney(String tempMoney) {
            this.tempMoney = tempMoney;
        }

        public String getMonthMoney() {
            return monthMoney;
        }

        public void setMonthMoney(String monthMoney) {
            this.monthMoney = monthMoney;
        }

        public String getOtherMoney() {
            return otherMoney;
        }

        public void setOtherMoney(String otherMoney) {
            this.otherMoney = otherMoney;
        }

        public String getInCount() {
            return inCount;
        }

        public void setInCount(String inCount) {
            this.inCount = inCount;
        }

        public String getOutCount() {
            return outCount;
        }

        public void setOutCount(String outCount) {
            this.outCount = outCount;
        }

        public String getBeforeTempMoney() {
            return beforeTempMoney;
        }

        public void setBeforeTempMoney(String beforeTempMoney) {
            this.beforeTempMoney = beforeTempMoney;
        }

        public String getBeforeTotalMoney() {
            return beforeTotalMoney;
        }

        public void setBeforeTotalMoney(String beforeTotalMoney) {
            this.beforeTotalMoney = beforeTotalMoney;
        }

        public String getMonthTotalMoney() {
            return monthTotalMoney;
        }

        public void setMonthTotalMoney(String monthTotalMoney) {
            this.monthTotalMoney = monthTotalMoney;
        }
    }
}
