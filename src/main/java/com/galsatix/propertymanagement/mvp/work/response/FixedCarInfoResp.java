/*
 * Holds four fixed-car counts in obj: expired, about to expire, delayed and opened. All are
 * strings, so callers parse them and allow for null.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class FixedCarInfoResp extends ResponseBase {

    private FixedCarInfo obj;

    public FixedCarInfo getObj() {
        return obj;
    }

    /**
     * This is a non-static inner class, so each instance carries a reference to an enclosing
     * FixedCarInfoResp.
     */
    public class FixedCarInfo {

        /**
         * Nothing checks that the expired, expiring and delayed counts relate to openCount; each
         * is stored independently.
         */
        private String overCount; //已过期
        private String impendCount; //即将过期
        private String delayCount; //延误
        private String openCount; //开通总数

        public String getOpenCount() {
            return openCount;
        }

        public void setOpenCount(String openCount) {
            this.openCount = openCount;
        }

        public String getDelayCount() {
            return delayCount;
        }

        public void setDelayCount(String delayCount) {
            this.delayCount = delayCount;
        }

        public String getImpendCount() {
            return impendCount;
        }

        public void setImpendCount(String impendCount) {
            this.impendCount = impendCount;
        }

        public String getOverCount() {
            return overCount;
        }

        public void setOverCount(String overCount) {
            this.overCount = overCount;
        }
    }
}
