/*
 * Carries the user, project number and chosen passageways for the passageway device list query,
 * and gives RequestBase its endpoint and log tag. MultiVedioPresenter fills it in, and the model
 * sends it under flag 102.
 */
package com.galsatix.propertymanagement.mvp.video.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

/**
 * 说明： 查询远程开闸通道设备信息列表
 */

public class RemoteOpenPasswayDeviceListRequest extends RequestBase {
    private String userId;
    private String projectNo;
    /**
     * Entries use passWayId and passWayName, the same field names as the response's
     * PasswayInfoEntity.
     */
    private List<PassWayInfoEntity> passWayInfoList;
   

    @Override
    public String getLogTag() {
        return "查询远程开闸通道设备信息列表";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public List<PassWayInfoEntity> getPassWayInfoList() {
        return passWayInfoList;
    }

    public void setPassWayInfoList(List<PassWayInfoEntity> passWayInfoList) {
        this.passWayInfoList = passWayInfoList;
    }

    @Override
    public String getUrl() {
        // The endpoint comes from HttpUrl, and MultiVedioPresenter passes this URL to getFlag to
        // find the request's flag.
        return HttpUrl.http_query_passway_device;
    }


    /**
     * Static, so entries can be created without an enclosing request instance.
     */
    public static class PassWayInfoEntity {
        private String passWayId;
        private String passWayName;

        public String getPassWayId() {
            return passWayId;
        }

        public void setPassWayId(String passWayId) {
            this.passWayId = passWayId;
        }

        public String getPassWayName() {
            return passWayName;
        }

        public void setPassWayName(String passWayName) {
            this.passWayName = passWayName;
        }
    }
}
