/*
 * Request for the handover (shift change) query (log tag 查询交接班). Callers set a list of subsystem
 * codes and a start and end time as strings, and getUrl returns HttpUrl.http_query_handover.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class HandoverRequest extends RequestBase {
    private List<String> subsystemCodes;
    private String startTime;
    private String endTime;

    public void setSubsystemCodes(List<String> subsystemCodes) {
        this.subsystemCodes = subsystemCodes;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_handover;
    }

    @Override
    public String getLogTag() {
        return "查询交接班";
    }
}
