/*
 * Unlike the sibling responses, obj here is a list, with one Handover for each shift handover
 * record. Each record has the toll collector, passage, start and end times, abnormal-vehicle
 * count, reduction amount and handover amount, all as strings. The list may be null or empty, so
 * iterate only after checking.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class HandoverResp extends ResponseBase {

    private List<Handover> obj;

    /**
     * Returns the stored list itself, not a copy, and there is no setter.
     */
    public List<Handover> getObj() {
        return obj;
    }


    /**
     * This is a non-static inner class, so each record holds a reference to the enclosing
     * HandoverResp.
     */
    public class Handover {

        //收费员
        private String personName;
        //收费通道
        private String passageName;
        //交班开始时间
        private String beginTime;
        //交班截止时间
        private String endTime;
        //异常车辆
        private String abnormalCount;
        //减免金额
        private String reductionMoney;
        //交班金额
        private String chargeMoney;

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPassageName() {
            return passageName;
        }

        public void setPassageName(String passageName) {
            this.passageName = passageName;
        }

        /**
         * Times are raw strings; ordering or duration needs parsing in a known format first.
         */
        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAbnormalCount() {
            return abnormalCount;
        }

        public void setAbnormalCount(String abnormalCount) {
            this.abnormalCount = abnormalCount;
        }

        /**
         * Money is stored as strings; add amounts only after parsing, for example "5" plus "20.5"
         * gives 25.5.
         */
        public String getReductionMoney() {
            return reductionMoney;
        }

        public void setReductionMoney(String reductionMoney) {
            this.reductionMoney = reductionMoney;
        }

        public String getChargeMoney() {
            return chargeMoney;
        }

        public void setChargeMoney(String chargeMoney) {
            this.chargeMoney = chargeMoney;
        }
    }

}
