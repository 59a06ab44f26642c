/*
 * Describes the query for vehicle inventory tasks, filtered by subsystem codes, person id and
 * start time. It points at HttpUrl.http_query_check_task.
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class CheckTaskRequest extends RequestBase {
    private List<String> subsystemCodes;
    private String personId;
    private String startTime;

    /**
     * The list reference is stored as given and not copied, so any change to the caller's list
     * before the request is used is carried along.
     */
    public void setSubsystemCodes(List<String> subsystemCodes) {
        this.subsystemCodes = subsystemCodes;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_check_task;
    }

    @Override
    public String getLogTag() {
        return "查询车辆盘点任务";
    }
}
