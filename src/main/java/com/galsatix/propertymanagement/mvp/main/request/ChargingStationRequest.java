/*
 * Carries the organization or project scope for the charging-station queries. getUrl returns a
 * literal relative path written here rather than a constant from HttpUrl.
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.RequestBase;

/**
 * Used for the charging-station status, info and revenue queries.
 */
public class ChargingStationRequest extends RequestBase {
    /**
     * As a primitive boolean this field defaults to false whenever setOrg is never called, so it
     * is never null.
     */
    private boolean org;
    private String orgCode;
    private String projectCode;

    public void setOrg(boolean org) {
        this.org = org;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    @Override
    public String getUrl() {
        return "jscpo-web/manage/integration/jsf/queryReport/queryStationStatus4JS";
    }

    @Override
    public String getLogTag() {
        return "查询充电桩数据";
    }
}
