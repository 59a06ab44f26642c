/*
 * Wraps subsystem codes in a nested ParamBean for the plate-recognition rate query. Outer class
 * and ParamBean return the same recognition-line URL from HttpUrl and the same log tag, which
 * keeps both in step.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class PlateReconizeStatisticsRequest extends RequestBase {

    /**
     * Null until setParam is called; the codes are reached only through this object.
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
        return HttpUrl.http_query_car_recogn_line;
    }

    @Override
    public String getLogTag() {
        return "车牌识别率统计";
    }

    /**
     * Repeats the outer getUrl and getLogTag, so an endpoint change needs both classes edited.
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
            return "车牌识别率统计";
        }

        @Override
        public String getUrl() {
            return HttpUrl.http_query_car_recogn_line;
        }
    }
}
