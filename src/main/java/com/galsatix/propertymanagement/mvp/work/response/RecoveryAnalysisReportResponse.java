/*
 * Wraps a recovery-analysis report as a response object: the common fields come from ResponseBase
 * and the report itself sits in obj. The nested entity groups its figures by name prefix (events,
 * arrears work orders, recovery-tracking work orders and collected work orders). Each group pairs
 * counts and money amounts with shares and month-on-month changes. Every figure is a String, so
 * nothing here parses, formats or checks a value, and whoever reads the report does any
 * conversion.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class RecoveryAnalysisReportResponse extends ResponseBase {
    /**
     * Null until assigned; getObj returns it as is, so a response that carried no report yields
     * null and callers should check before reading figures.
     */
    private RecoveryAnalysisReportEntity obj;

    public RecoveryAnalysisReportEntity getObj() {
        return obj;
    }

    public void setObj(RecoveryAnalysisReportEntity obj) {
        this.obj = obj;
    }

    /**
     * Declared as a non-static inner class, so plain Java code must create it through an outer
     * instance, e.g. response.new RecoveryAnalysisReportEntity(), and each entity keeps a
     * reference to that response.
     */
    public class RecoveryAnalysisReportEntity{
        /**
         * The event group has only a count and its month-on-month change, with no share or amount.
         */
        private String eventTotal;      //事件数量
        private String eventTotalQoq;   //事件数量环比上月

        /**
         * The arrears group has a share for its count but, unlike the order and recovery groups,
         * no share for its fee.
         */
        private String arrearsTotal;    //代催费用工单数量
        private String arrearsTotalRate;    //代催费用工单占比
        private String arrearsTotalQoq;     //代催费用工单数量环比上月
        private String arrearsTotalFee;     //代催费用金额
        private String arrearsTotalFeeQoq;  //代催费用金额环比上月

        /**
         * The order and recovery groups share one shape: count, count share, count change, fee,
         * fee share and fee change. Adding a figure to one group does not add it to the other.
         */
        private String orderTotal;      //追款工单数量
        private String orderTotalRate;      //追款工单占比
        private String orderTotalQoq;       //追款工单数量环比上月
        private String orderTotalFee;       //追款工单金额
        private String orderTotalFeeRate;       //追款工单金额占比
        private String orderTotalFeeQoq;    //追款工单金额环比上月

        /**
         * Values pass through unchanged, so a missing figure stays null rather than "0". Display
         * code that concatenates or parses these must handle null.
         */
        private String recoveryTotal;   //已收工单数量
        private String recoveryTotalRate;   //已收工单占比
        private String recoveryTotalQoq;    //已收工单数量环比上月
        private String recoveryTotalFee;    //已收工单金额
        private String recoveryTotalFeeRate;    //已收工单金额占比
        private String recoveryTotalFeeQoq; //已收工单金额环比上月

        /**
         * Each getter returns the stored String and each setter replaces it without validation, so
         * an empty or non-numeric string is kept exactly as given.
         */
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

        /**
         * Because the fields are private, any figure added to the entity needs its own getter and
         * setter like these before callers can reach it.
         */
        public void setRecoveryTotalFeeQoq(String recoveryTotalFeeQoq) {
            this.recoveryTotalFeeQoq = recoveryTotalFeeQoq;
        }
    }

}
