/*
 * Describes a paged query of monitoring equipment, filtered by equipment name and project code. It
 * points at HttpUrl.query_equip_list.
 */
package com.galsatix.propertymanagement.mvp.video.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class VideoMonitorRequest extends RequestBase {
    private String equipName;
    private String projectCode;
    /**
     * The paging values are Strings, so a numeric page such as 1 has to be passed as "1".
     */
    private String pageNum;
    private String pageSize;

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return HttpUrl.query_equip_list;
    }

    @Override
    public String getLogTag() {
        return "查询监控列表";
    }
}
