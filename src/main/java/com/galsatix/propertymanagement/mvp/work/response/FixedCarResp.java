/*
 * Holds three fixed-car counts in obj: monthCount, freeCount and vipCount. Each is a string kept
 * as received, with no totals computed.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class FixedCarResp extends ResponseBase {

    private FixedCar obj;

    /**
     * There is no setter; obj is null unless filled reflectively.
     */
    public FixedCar getObj() {
        return obj;
    }

    /**
     * This is a non-static inner class tied to an enclosing FixedCarResp.
     */
    public class FixedCar {
        private String monthCount;
        private String freeCount;
        private String vipCount;

        public String getMonthCount() {
            return monthCount;
        }

        public void setMonthCount(String monthCount) {
            this.monthCount = monthCount;
        }

        public String getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(String freeCount) {
            this.freeCount = freeCount;
        }

        public String getVipCount() {
            return vipCount;
        }

        public void setVipCount(String vipCount) {
            this.vipCount = vipCount;
        }
    }
}
