/*
 * Holds cloud-seat service metrics in obj: an event count, the response rates within 5 and 10
 * seconds, and the average response and processing times. All five are strings, so callers parse
 * them and allow for null when a key is missing.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class CloudSeatSummaryResp extends ResponseBase {

    private CloudSeatSummary obj;

    /**
     * There is no setter; obj is null unless filled reflectively.
     */
    public CloudSeatSummary getObj() {
        return obj;
    }

    /**
     * This is a non-static inner class, tied to an enclosing CloudSeatSummaryResp instance.
     */
    public class CloudSeatSummary {

        private String eventCount; //事件数量
        /**
         * Rates arrive as strings; no parsing or percent handling happens here.
         */
        private String fiveSecResRate; //5秒内响应率
        private String tenSecResRate; //10秒内响应率
        /**
         * Durations are strings, and no unit is recorded in this class.
         */
        private String avgResTime; //平均响应时长
        private String avgProcessTime; //平均处理时长

        public String getEventCount() {
            return eventCount;
        }

        public void setEventCount(String eventCount) {
            this.eventCount = eventCount;
        }

        public String getFiveSecResRate() {
            return fiveSecResRate;
        }

        public void setFiveSecResRate(String fiveSecResRate) {
            this.fiveSecResRate = fiveSecResRate;
        }

        public String getTenSecResRate() {
            return tenSecResRate;
        }

        public void setTenSecResRate(String tenSecResRate) {
            this.tenSecResRate = tenSecResRate;
        }

        public String getAvgResTime() {
            return avgResTime;
        }

        public void setAvgResTime(String avgResTime) {
            this.avgResTime = avgResTime;
        }

        public String getAvgProcessTime() {
            return avgProcessTime;
        }

        public void setAvgProcessTime(String avgProcessTime) {
            this.avgProcessTime = avgProcessTime;
        }
    }
}
