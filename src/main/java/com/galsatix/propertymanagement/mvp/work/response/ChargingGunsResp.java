/*
 * Models charging-station status. The ChargingGuns in obj holds a pile-status block, a gun-status
 * block and a station status string. GunStatusVo and StakeStatusVo are inner classes of the outer
 * response rather than of ChargingGuns, but they are reached only through ChargingGuns' fields.
 * Every count is a string.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class ChargingGunsResp extends ResponseBase {

    private ChargingGuns obj;

    public ChargingGuns getObj() {
        return obj;
    }

    /**
     * Unlike most sibling responses, this one offers a setter, so callers can replace the whole
     * obj.
     */
    public void setObj(ChargingGuns obj) {
        this.obj = obj;
    }

    /**
     * Either nested block may be null if the response leaves it out, so check before reading
     * counts.
     */
    public class ChargingGuns {

        //充电桩状态统计
       private StakeStatusVo stakeStatusVo;
        //充电枪状态统计
       private GunStatusVo gunStatusVo;
       //充电站状态
        private String stationStatus;

        public String getStationStatus() {
            return stationStatus;
        }

        public void setStationStatus(String stationStatus) {
            this.stationStatus = stationStatus;
        }

        /**
         * Returns the stored block reference directly; changes made to it affect this object.
         */
        public StakeStatusVo getStakeStatusVo() {
            return stakeStatusVo;
        }

        public void setStakeStatusVo(StakeStatusVo stakeStatusVo) {
            this.stakeStatusVo = stakeStatusVo;
        }

        public GunStatusVo getGunStatusVo() {
            return gunStatusVo;
        }

        public void setGunStatusVo(GunStatusVo gunStatusVo) {
            this.gunStatusVo = gunStatusVo;
        }
    }

    //充电枪状态统计
    public class GunStatusVo {
        //空闲枪总数
        private String freeCount;
        //使用中枪总数
        private String workCount;
        //异常枪总数
        private String exceptionCount;

        /**
         * Free, in-use and exception gun counts are separate strings; no total is computed, so a
         * total needs all three parsed and added.
         */
        public String getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(String freeCount) {
            this.freeCount = freeCount;
        }

        public String getWorkCount() {
            return workCount;
        }

        public void setWorkCount(String workCount) {
            this.workCount = workCount;
        }

        public String getExceptionCount() {
            return exceptionCount;
        }

        public void setExceptionCount(String exceptionCount) {
            this.exceptionCount = exceptionCount;
        }
    }

    //充电桩状态统计
    public class StakeStatusVo {
        //在线充电桩总数
        private String onlineCount;
        //离线充电桩总数
        private String offlineCount;

        /**
         * The online and offline pile counts are strings; a total needs both parsed, for example
         * "3" and "1" give 4.
         */
        public String getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(String onlineCount) {
            this.onlineCount = onlineCount;
        }

        public String getOfflineCount() {
            return offlineCount;
        }

        public void setOfflineCount(String offlineCount) {
            this.offlineCount = offlineCount;
        }
    }
}
