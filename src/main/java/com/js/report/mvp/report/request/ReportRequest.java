/*
 * Carries a complaint or repair report: the reporter's ids, name and phone, an area, a type code,
 * the text and a list of photo strings. The fields have setters only. getUrl returns
 * ReportUrl.report_complaint_repair, and getLogTag returns "上报投诉报修" (report complaint or repair).
 */
package com.js.report.mvp.report.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

import java.util.List;

public class ReportRequest extends RequestBase {
    private String userId;
    private String accountNo;
    private String userName;
    private String personTel;
    private String areaId;
    private String typeCode;
    private String content;
    private List<String> photoList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPersonTel(String personTel) {
        this.personTel = personTel;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The caller's list is kept by reference, so later changes to it show in this request.
     */
    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    @Override
    public String getUrl() {
        return ReportUrl.report_complaint_repair;
    }

    @Override
    public String getLogTag() {
        return "上报投诉报修";
    }
}
