/*
 * Sends only a list of subsystem codes to the today-visitor-sum endpoint in HttpUrl. It carries no
 * user field, unlike the cloud-seat and ticket requests.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class TodayVisitorRequest extends RequestBase {

   /**
    * Null until setSubsystemCodes is called; the list is kept by reference.
    */
   private List<String> subsystemCodes;

    public List<String> getSubsystemCodes() {
        return subsystemCodes;
    }

    public void setSubsystemCodes(List<String> subsystemCodes) {
        this.subsystemCodes = subsystemCodes;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_today_visitor_sum;
    }

    @Override
    public String getLogTag() {
        return "查询今日访客数据";
    }
}
