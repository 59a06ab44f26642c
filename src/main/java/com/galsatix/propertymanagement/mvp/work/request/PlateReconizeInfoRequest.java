/*
 * Wraps subsystem codes in a nested ParamBean for the plate-recognition overview query. The outer
 * class and ParamBean both report the same recognition-statistics URL from HttpUrl and the same
 * log tag, so the two are edited as a pair.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class PlateReconizeInfoRequest extends RequestBase {

    /**
     * Null until setParam is called; no codes exist on the outer class.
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
        return HttpUrl.http_query_car_recogn_statistics;
    }

    @Override
    public String getLogTag() {
        return "车牌识别概览信息";
    }


    /**
     * ParamBean is a full RequestBase subclass repeating the outer overrides, so its URL and tag
     * must track the outer ones.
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
            return "车牌识别概览信息";
        }

        @Override
        public String getUrl() {
            return HttpUrl.http_query_car_recogn_statistics;
        }
    }

}
