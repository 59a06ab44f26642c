/*
 * Carries the same org flag, org code and project code as ChargingStationRequest, but it takes its
 * endpoint from HttpUrl.http_query_charging_income.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class ChargingIncomeRequest extends RequestBase {
    /**
     * This is false by default whenever setOrg is never called.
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
        return HttpUrl.http_query_charging_income;
    }

    @Override
    public String getLogTag() {
        return "查询停车收入";
    }
}
