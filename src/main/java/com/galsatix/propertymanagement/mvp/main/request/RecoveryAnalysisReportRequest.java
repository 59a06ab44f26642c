/*
 * Request for statistics over a list of project numbers and a period given by a dateEnum string
 * and start and end strings; the path is a fixed literal rather than an HttpUrl constant.
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.RequestBase;

import java.util.List;

public class RecoveryAnalysisReportRequest extends RequestBase {

    private List<String> projectNoList;
    /**
     * Kept as a plain String, so nothing here limits it to a set of values or checks it against
     * statisticStart and statisticEnd.
     */
    private String dateEnum;
    private String statisticStart;
    private String statisticEnd;

    public List<String> getProjectNoList() {
        return projectNoList;
    }

    public void setProjectNoList(List<String> projectNoList) {
        this.projectNoList = projectNoList;
    }

    public String getDateEnum() {
        return dateEnum;
    }

    public void setDateEnum(String dateEnum) {
        this.dateEnum = dateEnum;
    }

    public String getStatisticStart() {
        return statisticStart;
    }

    public void setStatisticStart(String statisticStart) {
        this.statisticStart = statisticStart;
    }

    public String getStatisticEnd() {
        return statisticEnd;
    }

    public void setStatisticEnd(String statisticEnd) {
        this.statisticEnd = statisticEnd;
    }

    @Override
    public String getLogTag() {
        return "检测组织项目是否开通服务";
    }

    @Override
    public String getUrl() {
        return "operation/app/sta/event/total";
    }
}
