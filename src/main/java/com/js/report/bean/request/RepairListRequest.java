/*
 * Request for one page of the complaint/repair list at ReportUrl.report_complaint_list, filtered
 * by type code and status for one user.
 */
package com.js.report.bean.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

public class RepairListRequest extends RequestBase {
    private String userId;
    private String typeCode;
    private String status;
    /**
     * The page number is kept as a string, like every other parameter here.
     */
    private String pageIndex;

    public void setUserId(String userId) {
        this.userId = userId;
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
        return ReportUrl.report_complaint_list;
    }

    @Override
    public String getLogTag() {
        return "查询投诉报修列表";
    }
}
