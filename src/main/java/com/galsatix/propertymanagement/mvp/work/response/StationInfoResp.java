/*
 * Wraps a station summary in obj: installed power, storage capacity and counts of charging posts
 * by state. All values are Strings kept as delivered, so unit handling and parsing belong to the
 * reader.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class StationInfoResp extends ResponseBase {
    private StationInfo obj;

    public StationInfo getObj() {
        return obj;
    }

    public void setObj(StationInfo obj) {
        this.obj = obj;
    }

    /**
     * A non-static inner class, so Java code builds one through an outer instance, e.g. resp.new
     * StationInfo().
     */
    public class StationInfo{
        private String totalPower; //总装机功率
        private String totalElect;   //总储电容量
        /**
         * Nothing enforces that the online, offline and fault counts sum to equipCount. For
         * example, "10" with "6", "3" and "2" is stored as is.
         */
        private String equipCount; //总桩数量
        private String equipOnlineCount; //在线总桩数量
        private String equipOfflineCount; //离线总桩数量
        private String equipFaultCount; //故障总桩数量

        /**
         * Getters return the raw String, so a null or empty value reaches callers unchanged.
         */
        public String getTotalPower() {
            return totalPower;
        }

        public void setTotalPower(String totalPower) {
            this.totalPower = totalPower;
        }

        public String getTotalElect() {
            return totalElect;
        }

        public void setTotalElect(String totalElect) {
            this.totalElect = totalElect;
        }

        public String getEquipCount() {
            return equipCount;
        }

        public void setEquipCount(String equipCount) {
            this.equipCount = equipCount;
        }

        public String getEquipOnlineCount() {
            return equipOnlineCount;
        }

        public void setEquipOnlineCount(String equipOnlineCount) {
            this.equipOnlineCount = equipOnlineCount;
        }

        public String getEquipOfflineCount() {
            return equipOfflineCount;
        }

        public void setEquipOfflineCount(String equipOfflineCount) {
            this.equipOfflineCount = equipOfflineCount;
        }

        public String getEquipFaultCount() {
            return equipFaultCount;
        }

        public void setEquipFaultCount(String equipFaultCount) {
            this.equipFaultCount = equipFaultCount;
        }
    }
}
