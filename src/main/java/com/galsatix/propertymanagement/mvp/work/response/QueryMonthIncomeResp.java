/*
 * Holds a month income breakdown as the obj payload of a ResponseBase subclass. MonthIncome has
 * the same fields as the day income responses plus a discountAmount, along with a list of
 * RealIncome rows, each with an hour, a sub-business type code and name, and an amount. Its inner
 * classes are distinct types from the day responses' classes of the same names, so values cannot
 * be shared between them. Every value is a String.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class QueryMonthIncomeResp extends ResponseBase {

    private MonthIncome obj;

    public MonthIncome getObj() {
        return obj;
    }

    /**
     * Replaces the payload. A null argument leaves getObj returning null.
     */
    public void setObj(MonthIncome obj) {
        this.obj = obj;
    }

    /**
     * This is a non-static inner class, so a MonthIncome built by hand needs an enclosing
     * response, written resp.new MonthIncome().
     */
    public class MonthIncome {

        /**
         * This field is present here but absent from the day income payloads. It is text, so
         * callers parse it before use.
         */
        private String discountAmount;
        private String discountCount;
        private String monthCardRealIncomeAmount;
        private String otherRealIncomeAmount;
        private String tempCardRealIncomeAmount;
        /**
         * The total is stored as given. This class never derives it from, or checks it against,
         * the month-card, temp-card and other amounts.
         */
        private String totalRealIncomeAmount;
        /**
         * Null until set. The getter returns this list itself, so changes made through it change
         * this object.
         */
        private List<RealIncome> bussRealIncomeAmounts;

        public String getTotalRealIncomeAmount() {
            return totalRealIncomeAmount;
        }

        public void setTotalRealIncomeAmount(String totalRealIncomeAmount) {
            this.totalRealIncomeAmount = totalRealIncomeAmount;
        }

        public String getMonthCardRealIncomeAmount() {
            return monthCardRealIncomeAmount;
        }

        public void setMonthCardRealIncomeAmount(String monthCardRealIncomeAmount) {
            this.monthCardRealIncomeAmount = monthCardRealIncomeAmount;
        }

        public String getTempCardRealIncomeAmount() {
            return tempCardRealIncomeAmount;
        }

        public void setTempCardRealIncomeAmount(String tempCardRealIncomeAmount) {
            this.tempCardRealIncomeAmount = tempCardRealIncomeAmount;
        }

        public String getOtherRealIncomeAmount() {
            return otherRealIncomeAmount;
        }

        public void setOtherRealIncomeAmount(String otherRealIncomeAmount) {
            this.otherRealIncomeAmount = otherRealIncomeAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDiscountCount() {
            return discountCount;
        }

        public void setDiscountCount(String discountCount) {
            this.discountCount = discountCount;
        }

        public List<RealIncome> getBussRealIncomeAmounts() {
            return bussRealIncomeAmounts;
        }

        public void setBussRealIncomeAmounts(List<RealIncome> bussRealIncomeAmounts) {
            this.bussRealIncomeAmounts = bussRealIncomeAmounts;
        }

    }

    /**
     * This is declared at the response level but is not static, so each row needs an enclosing
     * QueryMonthIncomeResp.
     */
    public class RealIncome {

        /**
         * An hour field on a month payload is kept as plain text. This class does not interpret or
         * range-check it.
         */
        private String hour;
        private String subBizType;
        private String subBizTypeName;
        /**
         * The amount is a String, so totals must be parsed first: "2.5" plus "1.5" gives 4.0 with
         * Double.parseDouble.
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
