/*
 * Carries the filters of the "my tasks" query: user, area, type code, status and page index, as
 * strings. The fields match DispatchListRequest one for one. Only getUrl (ReportUrl.tasks_my_task)
 * and the log tag "查询我的任务" (query my tasks) differ.
 */
package com.js.report.mvp.task.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

public class TaskListRequest extends RequestBase {
    private String userId;
    private String areaId;
    private String typeCode;
    private String status;
    private String pageIndex;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public String getUrl() {
        return ReportUrl.tasks_my_task;
    }

    @Override
    public String getLogTag() {
        return "查询我的任务";
    }
}
