/*
 * Request for one report's detail, sent to ReportUrl.report_complaint_detail, with userId and
 * recordId as its parameters; getLogTag returns a fixed label.
 */
package com.js.report.bean.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

public class RepairDetailRequest extends RequestBase {
    private String userId;
    private String recordId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String getUrl() {
        return ReportUrl.report_complaint_detail;
    }

    @Override
    public String getLogTag() {
        return "查询投诉报修详情";
    }
}
