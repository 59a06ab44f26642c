/*
 * Holds an income breakdown with the same fields as QueryDayIncomeResp, as the obj payload of a
 * ResponseBase subclass. Its DayIncome and RealIncome are separate inner classes of this type, so
 * a QueryDayIncomeResp.DayIncome cannot be passed to setObj here. All amounts and counts are
 * strings that callers parse themselves.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class QueryLastDayIncomeResp extends ResponseBase {

    private DayIncome obj;

    public DayIncome getObj() {
        return obj;
    }

    /**
     * Overwrites the payload, and null is accepted as given.
     */
    public void setObj(DayIncome obj) {
        this.obj = obj;
    }

    /**
     * This is non-static, so instances are tied to an enclosing QueryLastDayIncomeResp, created
     * with resp.new DayIncome().
     */
    public class DayIncome {

        private String discountCount;
        private String monthCardRealIncomeAmount;
        private String otherRealIncomeAmount;
        private String tempCardRealIncomeAmount;
        /**
         * The total is kept as received, and no check against the per-card amounts is made here.
         */
        private String totalRealIncomeAmount;
        /**
         * Null until set. The getter returns this reference itself rather than a copy.
         */
        private List<RealIncome> bussRealIncomeAmounts;

        public String getDiscountCount() {
            return discountCount;
        }

        public void setDiscountCount(String discountCount) {
            this.discountCount = discountCount;
        }

        public String getMonthCardRealIncomeAmount() {
            return monthCardRealIncomeAmount;
        }

        public void setMonthCardRealIncomeAmount(String monthCardRealIncomeAmount) {
            this.monthCardRealIncomeAmount = monthCardRealIncomeAmount;
        }

        public String getTotalRealIncomeAmount() {
            return totalRealIncomeAmount;
        }

        public void setTotalRealIncomeAmount(String totalRealIncomeAmount) {
            this.totalRealIncomeAmount = totalRealIncomeAmount;
        }

        public String getOtherRealIncomeAmount() {
            return otherRealIncomeAmount;
        }

        public void setOtherRealIncomeAmount(String otherRealIncomeAmount) {
            this.otherRealIncomeAmount = otherRealIncomeAmount;
        }

        public String getTempCardRealIncomeAmount() {
            return tempCardRealIncomeAmount;
        }

        public void setTempCardRealIncomeAmount(String tempCardRealIncomeAmount) {
            this.tempCardRealIncomeAmount = tempCardRealIncomeAmount;
        }

        public List<RealIncome> getBussRealIncomeAmounts() {
            return bussRealIncomeAmounts;
        }

        public void setBussRealIncomeAmounts(List<RealIncome> bussRealIncomeAmounts) {
            this.bussRealIncomeAmounts = bussRealIncomeAmounts;
        }

    }

    /**
     * This is a separate inner class from DayIncome, and like it, it needs an enclosing
     * QueryLastDayIncomeResp instance.
     */
    public class RealIncome {

        /**
         * The hour is a String label and is not parsed, so its format is whatever the data
         * supplies.
         */
        private String hour;
        private String subBizType;
        private String subBizTypeName;
        /**
         * The amount is text. Adding "3" and "7" as strings joins them to "37", so parse each
         * value before summing.
         */
        private String ssMoney;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getSubBizType() {
            return subBizType;
        }

        public void setSubBizType(String subBizType) {
            this.subBizType = subBizType;
        }

        public String getSubBizTypeName() {
            return subBizTypeName;
        }

        public void setSubBizTypeName(String subBizTypeName) {
            this.subBizTypeName = subBizTypeName;
        }

        public String getSsMoney() {
            return ssMoney;
        }

        public void setSsMoney(String ssMoney) {
            this.ssMoney = ssMoney;
        }
    }
}
