/*
 * Holds an income breakdown as the obj payload of a ResponseBase subclass. DayIncome carries a
 * discount count, real income amounts for month cards, temporary cards, other and total, and a
 * list of RealIncome rows. Each row pairs an hour with a sub-business type code, its name and an
 * amount. All values are strings, so any arithmetic needs parsing first.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class QueryDayIncomeResp extends ResponseBase{

    private DayIncome obj;

    public DayIncome getObj() {
        return obj;
    }

    /**
     * Replaces the payload outright. Passing null makes getObj return null.
     */
    public void setObj(DayIncome obj) {
        this.obj = obj;
    }


    /**
     * This is a non-static inner class, so a new DayIncome needs an enclosing response, written
     * resp.new DayIncome().
     */
    public class DayIncome{

        private String discountCount;
        private String monthCardRealIncomeAmount;
        private String otherRealIncomeAmount;
        private String tempCardRealIncomeAmount;
        /**
         * The total is stored as given. This class never sums the month-card, temp-card and other
         * amounts to check it.
         */
        private String totalRealIncomeAmount;
        /**
         * Null until set. The getter hands back this same list reference, so changes made through
         * it are seen by this object.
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
     * RealIncome is declared beside DayIncome rather than inside it, but it is still inner to the
     * response, so it also needs an enclosing QueryDayIncomeResp.
     */
    public class RealIncome{

        private String hour;
        private String subBizType;
        private String subBizTypeName;
        /**
         * The amount is a String, so summing rows means parsing each one: "10.5" and "4.5" give
         * 15.0 with Double.parseDouble.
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
