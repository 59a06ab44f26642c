/*
 * Wraps the subsystem codes in a nested ParamBean held in param, so the codes sit one level below
 * the top of the request. The outer class and ParamBean both return the equipment-statistics URL
 * from HttpUrl and the same log tag.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class EquipmentInfoRequest extends RequestBase {

    /**
     * Stays null until setParam is called, and the outer class has no other field carrying codes.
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
        return HttpUrl.http_query_equip_statistics;
    }

    @Override
    public String getLogTag() {
        return "查询设备概览信息";
    }


    /**
     * ParamBean extends RequestBase itself and repeats the outer URL and tag, so changing the
     * endpoint means editing both overrides.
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
            return "查询设备概览信息";
        }

        @Override
        public String getUrl() {
            return HttpUrl.http_query_equip_statistics;
        }
    }

}
