/*
 * Holds a recovery analysis day report as the obj payload of a ResponseBase subclass. The single
 * entity groups string figures into event, arrears, order and recovery sets. Each set has a total,
 * and the sets add Rate, Qoq, Fee, FeeRate and FeeQoq variants unevenly, as the field list shows.
 * No value is computed or checked here, and every field is a String that is null until set.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class RecoveryAnalysisDayReportResponse extends ResponseBase {

    private RecoveryAnalysisDayReportEntity obj;

    public RecoveryAnalysisDayReportEntity getObj() {
        return obj;
    }

    /**
     * Replaces the whole report. Passing null makes getObj return null.
     */
    public void setObj(RecoveryAnalysisDayReportEntity obj) {
        this.obj = obj;
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing response, written
     * resp.new RecoveryAnalysisDayReportEntity().
     */
    public class RecoveryAnalysisDayReportEntity {

        /**
         * The event group has only a total and a Qoq value. It has no Rate, Fee or FeeRate fields.
         */
        private String eventTotal;
        private String eventTotalQoq;
        /**
         * The arrears group has a total, Rate, Qoq, Fee and FeeQoq, but no FeeRate, unlike the
         * order and recovery groups.
         */
        private String arrearsTotal;
        /**
         * Rates are text. Any percent sign or scale comes from the data, so callers must parse the
         * value before comparing it numerically.
         */
        private String arrearsTotalRate;
        private String arrearsTotalQoq;
        /**
         * The fee is stored apart from the count. This class draws no link between arrearsTotal
         * and arrearsTotalFee.
         */
        private String arrearsTotalFee;
        private String arrearsTotalFeeQoq;
        /**
         * The order group carries all six variants: total, Rate, Qoq, Fee, FeeRate and FeeQoq.
         */
        private String orderTotal;
        private String orderTotalRate;
        private String orderTotalQoq;
        /**
         * Fees are strings, so arithmetic needs parsing: Double.parseDouble("120.50") gives 120.5.
         * The parse throws on null or non-numeric text.
         */
        private String orderTotalFee;
        private String orderTotalFeeRate;
        private String orderTotalFeeQoq;
        /**
         * The recovery group mirrors the order group with the same six variants. Nothing here ties
         * recoveryTotal to arrearsTotal or orderTotal.
         */
        private String recoveryTotal;
        private String recoveryTotalRate;
        private String recoveryTotalQoq;
        /**
         * This value is stored as given. It is not derived from recoveryTotal or from the rates.
         */
        private String recoveryTotalFee;
        private String recoveryTotalFeeRate;
        /**
         * This is the last field of the recovery group. Like every field in this entity, it is
         * read and written only through its plain getter and setter.
         */
        private String recoveryTotalFeeQoq;

        public String getEventTotal() {
            return eventTotal;
        }

        public void setEventTotal(String eventTotal) {
            this.eventTotal = eventTotal;
        }

        public String getEventTotalQoq() {
            return eventTotalQoq;
        }

        public void setEventTotalQoq(String eventTotalQoq) {
            this.eventTotalQoq = eventTotalQoq;
        }

        public String getArrearsTotal() {
            return arrearsTotal;
        }

        public void setArrearsTotal(String arrearsTotal) {
            this.arrearsTotal = arrearsTotal;
        }

        public String getArrearsTotalRate() {
            return arrearsTotalRate;
        }

        public void setArrearsTotalRate(String arrearsTotalRate) {
            this.arrearsTotalRate = arrearsTotalRate;
        }

        public String getArrearsTotalQoq() {
            return arrearsTotalQoq;
        }

        public void setArrearsTotalQoq(String arrearsTotalQoq) {
            this.arrearsTotalQoq = arrearsTotalQoq;
        }

        public String getArrearsTotalFee() {
            return arrearsTotalFee;
        }

        public void setArrearsTotalFee(String arrearsTotalFee) {
            this.arrearsTotalFee = arrearsTotalFee;
        }

        public String getArrearsTotalFeeQoq() {
            return arrearsTotalFeeQoq;
        }

        public void setArrearsTotalFeeQoq(String arrearsTotalFeeQoq) {
            this.arrearsTotalFeeQoq = arrearsTotalFeeQoq;
        }

        public String getOrderTotal() {
            return orderTotal;
        }

        public void setOrderTotal(String orderTotal) {
            this.orderTotal = orderTotal;
        }

        public String getOrderTotalRate() {
            return orderTotalRate;
        }

        public void setOrderTotalRate(String orderTotalRate) {
            this.orderTotalRate = orderTotalRate;
        }

        public String getOrderTotalQoq() {
            return orderTotalQoq;
        }

        public void setOrderTotalQoq(String orderTotalQoq) {
            this.orderTotalQoq = orderTotalQoq;
        }

        public String getOrderTotalFee() {
            return orderTotalFee;
        }

        public void setOrderTotalFee(String orderTotalFee) {
            this.orderTotalFee = orderTotalFee;
        }

        public String getOrderTotalFeeRate() {
            return orderTotalFeeRate;
        }

        public void setOrderTotalFeeRate(String orderTotalFeeRate) {
            this.orderTotalFeeRate = orderTotalFeeRate;
        }

        public String getOrderTotalFeeQoq() {
            return orderTotalFeeQoq;
        }

        public void setOrderTotalFeeQoq(String orderTotalFeeQoq) {
            this.orderTotalFeeQoq = orderTotalFeeQoq;
        }

        public String getRecoveryTotal() {
            return recoveryTotal;
        }

        public void setRecoveryTotal(String recoveryTotal) {
            this.recoveryTotal = recoveryTotal;
        }

        public String getRecoveryTotalRate() {
            return recoveryTotalRate;
        }

        public void setRecoveryTotalRate(String recoveryTotalRate) {
            this.recoveryTotalRate = recoveryTotalRate;
        }

        public String getRecoveryTotalQoq() {
            return recoveryTotalQoq;
        }

        public void setRecoveryTotalQoq(String recoveryTotalQoq) {
            this.recoveryTotalQoq = recoveryTotalQoq;
        }

        public String getRecoveryTotalFee() {
            return recoveryTotalFee;
        }

        public void setRecoveryTotalFee(String recoveryTotalFee) {
            this.recoveryTotalFee = recoveryTotalFee;
        }

        public String getRecoveryTotalFeeRate() {
            return recoveryTotalFeeRate;
        }

        public void setRecoveryTotalFeeRate(String recoveryTotalFeeRate) {
            this.recoveryTotalFeeRate = recoveryTotalFeeRate;
        }

        public String getRecoveryTotalFeeQoq() {
            return recoveryTotalFeeQoq;
        }

        public void setRecoveryTotalFeeQoq(String recoveryTotalFeeQoq) {
            this.recoveryTotalFeeQoq = recoveryTotalFeeQoq;
        }
    }
}
