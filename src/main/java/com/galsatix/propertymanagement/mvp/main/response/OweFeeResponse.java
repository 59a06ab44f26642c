/*
 * Response whose obj gives two totals, debtAmount and frozenAmount, and two lists of contract
 * rows, debtList and frozenList. Debt and Frozen declare the same twelve string fields, so one row
 * format serves both lists while they stay distinct types. Every amount, count, day figure and
 * time is text, so any sum or comparison needs parsing first. Nothing here links the totals to the
 * rows; each total is stored as given, not computed.
 */
package com.galsatix.propertymanagement.mvp.main.response;

import httpClient.ResponseBase;

import java.util.List;

public class OweFeeResponse extends ResponseBase {

    /**
     * Null until setObj runs, so callers reach the totals and lists only after checking it.
     */
    private OweFee obj;

    public OweFee getObj() {
        return obj;
    }

    public void setObj(OweFee obj) {
        this.obj = obj;
    }

    /**
     * Non-static inner class: code that builds one needs an enclosing response, as in response.new
     * OweFee(); Debt and Frozen likewise.
     */
    public class OweFee {
        /**
         * Held as a String, so a value such as "12.50" must be parsed before adding or comparing;
         * comparing "9" and "10" as strings would order them wrongly.
         */
        private String debtAmount;
        private String frozenAmount;
        /**
         * Either list may be null or empty independently of the other; an empty debtList with a
         * non-empty frozenList is representable.
         */
        private List<Debt> debtList;
        private List<Frozen> frozenList;

        public List<Debt> getDebtList() {
            return debtList;
        }

        public void setDebtList(List<Debt> debtList) {
            this.debtList = debtList;
        }

        public List<Frozen> getFrozenList() {
            return frozenList;
        }

        public void setFrozenList(List<Frozen> frozenList) {
            this.frozenList = frozenList;
        }

        public String getDebtAmount() {
            return debtAmount;
        }

        public void setDebtAmount(String debtAmount) {
            this.debtAmount = debtAmount;
        }

        public String getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(String frozenAmount) {
            this.frozenAmount = frozenAmount;
        }
    }

    /**
     * One row of debt data keyed by contractNo; isDebt and isFrozen are strings, not booleans, so
     * their accepted values aren't fixed here and a check must compare text.
     */
    public class Debt {
        private String contractNo;
        private String isDebt;
        private String isFrozen;
        private String projectName;
        /**
         * expirePayAmount and expirePaidAmount are separate strings; any remaining amount would
         * have to be derived by parsing both, as nothing here computes it.
         */
        private String expirePayAmount;
        private String expirePaidAmount;
        private String overdueAmount;
        /**
         * Counts and days are text too, so "0" and an unset null are distinct states.
         */
        private String overdueNumbers;
        private String overdueDays;
        private String overdueInterest;
        /**
         * The row repeats frozenAmount and frozenTime, so a debt row can carry frozen data as
         * well; frozenTime is text with no format enforced here.
         */
        private String frozenAmount;
        private String frozenTime;

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getIsDebt() {
            return isDebt;
        }

        public void setIsDebt(String isDebt) {
            this.isDebt = isDebt;
        }

        public String getIsFrozen() {
            return isFrozen;
        }

        public void setIsFrozen(String isFrozen) {
            this.isFrozen = isFrozen;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getExpirePayAmount() {
            return expirePayAmount;
        }

        public void setExpirePayAmount(String expirePayAmount) {
            this.expirePayAmount = expirePayAmount;
        }

        public String getExpirePaidAmount() {
            return expirePaidAmount;
        }

        public void setExpirePaidAmount(String expirePaidAmount) {
            this.expirePaidAmount = expirePaidAmount;
        }

        public String getOverdueAmount() {
            return overdueAmount;
        }

        public void setOverdueAmount(String overdueAmount) {
            this.overdueAmount = overdueAmount;
        }

        public String getOverdueNumbers() {
            return overdueNumbers;
        }

        public void setOverdueNumbers(String overdueNumbers) {
            this.overdueNumbers = overdueNumbers;
        }

        public String getOverdueDays() {
            return overdueDays;
        }

        public void setOverdueDays(String overdueDays) {
            this.overdueDays = overdueDays;
        }

        public String getOverdueInterest() {
            return overdueInterest;
        }

        public void setOverdueInterest(String overdueInterest) {
            this.overdueInterest = overdueInterest;
        }

        public String getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(String frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public String getFrozenTime() {
            return frozenTime;
        }

        public void setFrozenTime(String frozenTime) {
            this.frozenTime = frozenTime;
        }
    }

    /**
     * Field-for-field copy of Debt kept as its own type, so a Frozen row can't be added to
     * debtList; a change to one class's fields must be repeated in the other to keep the two lists
     * alike.
     */
    public class Frozen {
        private String contractNo;
        private String isDebt;
        private String isFrozen;
        private String projectName;
        private String expirePayAmount;
        private String expirePaidAmount;
        private String overdueAmount;
        private String overdueNumbers;
        private String overdueDays;
        private String overdueInterest;
        private String frozenAmount;
        /**
         * Likewise unparsed text; ordering rows by time means parsing it in whatever format the
         * data uses.
         */
        private String frozenTime;

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getIsDebt() {
            return isDebt;
        }

        public void setIsDebt(String isDebt) {
            this.isDebt = isDebt;
        }

        public String getIsFrozen() {
            return isFrozen;
        }

        public void setIsFrozen(String isFrozen) {
            this.isFrozen = isFrozen;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getExpirePayAmount() {
            return expirePayAmount;
        }

        public void setExpirePayAmount(String expirePayAmount) {
            this.expirePayAmount = expirePayAmount;
        }

        public String getExpirePaidAmount() {
            return expirePaidAmount;
        }

        public void setExpirePaidAmount(String expirePaidAmount) {
            this.expirePaidAmount = expirePaidAmount;
        }

        public String getOverdueAmount() {
            return overdueAmount;
        }

        public void setOverdueAmount(String overdueAmount) {
            this.overdueAmount = overdueAmount;
        }

        public String getOverdueNumbers() {
            return overdueNumbers;
        }

        public void setOverdueNumbers(String overdueNumbers) {
            this.overdueNumbers = overdueNumbers;
        }

        public String getOverdueDays() {
            return overdueDays;
        }

        public void setOverdueDays(String overdueDays) {
            this.overdueDays = overdueDays;
        }

        public String getOverdueInterest() {
            return overdueInterest;
        }

        public void setOverdueInterest(String overdueInterest) {
            this.overdueInterest = overdueInterest;
        }

        public String getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(String frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public String getFrozenTime() {
            return frozenTime;
        }

        public void setFrozenTime(String frozenTime) {
            this.frozenTime = frozenTime;
        }
    }
}
