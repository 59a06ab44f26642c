/*
 * Request that submits a rating for a work order to ReportUrl.diapatch_work_judge. It carries the
 * user, area, report and task ids plus the star level and appraisal text.
 */
package com.js.report.mvp.dispatch.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

public class DiapatchJudgeRequest extends RequestBase {
    private String userId;
    private String areaId;
    private String reportId;
    private String taskId;
    /**
     * The star level is sent as a string, and the request itself puts no range on it.
     */
    private String starLevel;
    private String appraiseContent;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    @Override
    public String getUrl() {
        return ReportUrl.diapatch_work_judge;
    }

    @Override
    public String getLogTag() {
        return "工单评价";
    }
}
