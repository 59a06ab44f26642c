/*
 * Returns an account summary in obj as an AccountStatHome of seven string fields: a clear unit,
 * money and time balances, deduction money and time, and the month's recharge money and time.
 * Nothing is parsed or checked here, so any value may be null or non-numeric.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class AccountStatHomeResp extends ResponseBase {

    private AccountStatHome obj;

    /**
     * There is no setter for obj; it is filled reflectively or left null.
     */
    public AccountStatHome getObj() {
        return obj;
    }


    /**
     * This is a static nested class, unlike the inner classes in the sibling responses, so it can
     * be created without an outer response object.
     */
    public static class AccountStatHome {

        /**
         * All seven values are kept as strings; amounts and times must be parsed before any sum,
         * for example "12.5" plus "3" gives 15.5 only after conversion to numbers.
         */
        private String clearUnit;

        private String moneyBalance;

        private String timeBalance;

        private String deductionMoney;

        private String deductionTime;

        private String monthRechargeMoney;

        private String monthRechargeTime;


        public String getClearUnit() {
            return clearUnit;
        }

        public void setClearUnit(String clearUnit) {
            this.clearUnit = clearUnit;
        }

        public String getMoneyBalance() {
            return moneyBalance;
        }

        public void setMoneyBalance(String moneyBalance) {
            this.moneyBalance = moneyBalance;
        }

        public String getTimeBalance() {
            return timeBalance;
        }

        public void setTimeBalance(String timeBalance) {
            this.timeBalance = timeBalance;
        }

        public String getDeductionMoney() {
            return deductionMoney;
        }

        public void setDeductionMoney(String deductionMoney) {
            this.deductionMoney = deductionMoney;
        }

        public String getDeductionTime() {
            return deductionTime;
        }

        public void setDeductionTime(String deductionTime) {
            this.deductionTime = deductionTime;
        }

        public String getMonthRechargeMoney() {
            return monthRechargeMoney;
        }

        public void setMonthRechargeMoney(String monthRechargeMoney) {
            this.monthRechargeMoney = monthRechargeMoney;
        }

        public String getMonthRechargeTime() {
            return monthRechargeTime;
        }

        public void setMonthRechargeTime(String monthRechargeTime) {
            this.monthRechargeTime = monthRechargeTime;
        }
    }

}
