/*
 * Request for the income chart (log tag 查询收入统计图表). It takes two lists, subsystem codes and sub
 * charge categories, and a range whose fields are named startDate and endDate rather than
 * startTime and endTime as in the sibling requests. getUrl returns
 * HttpUrl.http_query_park_income_chart.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class ParkIncomeChartRequest extends RequestBase {
    private List<String> subsystemCodes;
    private List<String> subChargeCategories;
    private String startDate;
    private String endDate;

    public void setSubsystemCodes(List<String> subsystemCodes) {
        this.subsystemCodes = subsystemCodes;
    }

    public void setSubChargeCategories(List<String> subChargeCategories) {
        this.subChargeCategories = subChargeCategories;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_park_income_chart;
    }

    @Override
    public String getLogTag() {
        return "查询收入统计图表";
    }
}
