/*
 * Request for the dispatch user list from ReportUrl.diapatch_user_list, scoped by user, account,
 * area, project and function number.
 */
package com.js.report.mvp.dispatch.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

public class DiapatchUserListRequest extends RequestBase {
    private String userId;
    private String accountNo;
    private String areaId;
    private String projectNo;
    /**
     * All five parameters are plain strings set through the setters below.
     */
    private String funcNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    @Override
    public String getUrl() {
        return ReportUrl.diapatch_user_list;
    }

    @Override
    public String getLogTag() {
        return "查询派单人员列表";
    }
}
