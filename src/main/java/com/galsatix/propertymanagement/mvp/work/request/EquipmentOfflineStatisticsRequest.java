/*
 * Sends subsystem codes for the equipment offline statistics query, nested inside a ParamBean held
 * in param. The outer class and ParamBean each override getUrl and getLogTag with the same
 * offline-statistics endpoint and label.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class EquipmentOfflineStatisticsRequest extends RequestBase {

    /**
     * Null until setParam is called; the codes live only inside this nested object.
     */
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_equip_offline_line;
    }

    @Override
    public String getLogTag() {
        return "查询设备离线统计";
    }

    /**
     * As a RequestBase of its own, ParamBean duplicates the outer URL and tag, so both overrides
     * must change together.
     */
    public static class ParamBean extends RequestBase {

        private List<String> subsystemCodes;

        public List<String> getSubsystemCodes() {
            return subsystemCodes;
        }

        public void setSubsystemCodes(List<String> subsystemCodes) {
            this.subsystemCodes = subsystemCodes;
        }

        @Override
        public String getLogTag() {
            return "查询设备离线统计";
        }

        @Override
        public String getUrl() {
            return HttpUrl.http_query_equip_offline_line;
        }
    }
}
