/*
 * Holds three abnormal-vehicle counts in obj. Every count is a string, so callers parse before
 * doing arithmetic and treat null as absent.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

/**
 * 当班异常车辆总数
 */
public class AbnormalCountResp extends ResponseBase {

    private AbnormalCount obj;

    /**
     * There is no setter, so obj stays null unless it is filled reflectively, as a JSON parser
     * would do.
     */
    public AbnormalCount getObj() {
        return obj;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * AbnormalCountResp.
     */
    public class AbnormalCount {

        private String monthAbnormalCount; //月卡异常车辆总数
        private String tempAbnormalCount; //临时异常车辆总数
        private String currentAbnormalCount; //当班异常车辆总数

        public String getMonthAbnormalCount() {
            return monthAbnormalCount;
        }

        public void setMonthAbnormalCount(String monthAbnormalCount) {
            this.monthAbnormalCount = monthAbnormalCount;
        }

        public String getTempAbnormalCount() {
            return tempAbnormalCount;
        }

        public void setTempAbnormalCount(String tempAbnormalCount) {
            this.tempAbnormalCount = tempAbnormalCount;
        }

        public String getCurrentAbnormalCount() {
            return currentAbnormalCount;
        }

        public void setCurrentAbnormalCount(String currentAbnormalCount) {
            this.currentAbnormalCount = currentAbnormalCount;
        }
    }
}
