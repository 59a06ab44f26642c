/*
 * Request body for the ongoing-task query. It carries the person and project numbers, names its
 * endpoint through HttpUrl.xungeng_query_task and supplies a label for logging.
 */
package com.galsatix.jshawkeye.mvp.trace.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class QueryTaskRequest extends RequestBase {
    private String personNO;
    private String projectNO;

    public String getPersonNO() {
        return personNO;
    }

    public void setPersonNO(String personNO) {
        this.personNO = personNO;
    }

    public String getProjectNO() {
        return projectNO;
    }

    public void setProjectNO(String projectNO) {
        this.projectNO = projectNO;
    }

    @Override
    public String getUrl() {
        return HttpUrl.xungeng_query_task;
    }

    @Override
    public String getLogTag() {
        return "查询巡更任务";
    }
}
