/*
 * Reply for the device status summary. obj carries the total, online and offline counts as
 * strings. It exposes only getters, so a caller must parse each count and handle a null obj.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class EquipmentInfoResp extends ResponseBase {
    private EquipmentInfo obj;

    public EquipmentInfo getObj() {
        return obj;
    }

    public static class EquipmentInfo {
        private String totalCount;
        private String onlineCount;
        private String offlineCount;

        public String getTotalCount() {
            return totalCount;
        }

        public String getOnlineCount() {
            return onlineCount;
        }

        public String getOfflineCount() {
            return offlineCount;
        }
    }
}
