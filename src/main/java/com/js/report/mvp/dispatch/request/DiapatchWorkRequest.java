/*
 * Carries the parameters of a work-dispatch call: the acting user id and name, an area id, a
 * report id, a receiving user id and a content text. The six fields have setters only and are
 * never read in this class. getUrl and getLogTag name the endpoint and the log label "派单"
 * (dispatch).
 */
package com.js.report.mvp.dispatch.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

public class DiapatchWorkRequest extends RequestBase {
    private String userId;
    private String userName;
    private String areaId;
    private String reportId;
    private String receiveTqUserId;
    private String content;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReceiveTqUserId(String receiveTqUserId) {
        this.receiveTqUserId = receiveTqUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getUrl() {
        return ReportUrl.diapatch_work_diapatch;
    }

    @Override
    public String getLogTag() {
        return "派单";
    }
}
