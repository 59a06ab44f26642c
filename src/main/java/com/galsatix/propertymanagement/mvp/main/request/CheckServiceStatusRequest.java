/*
 * Request carrying a list of project numbers whose service status is to be checked; getUrl gives a
 * fixed relative path and getLogTag a fixed label.
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.RequestBase;

import java.util.List;

public class CheckServiceStatusRequest extends RequestBase {
    private List<String> projectNos;

    public List<String> getProjectNos() {
        return projectNos;
    }

    public void setProjectNos(List<String> projectNos) {
        this.projectNos = projectNos;
    }

    @Override
    public String getLogTag() {
        return "检测组织项目是否开通服务";
    }

    @Override
    public String getUrl() {
        return "operation/app/serviceApply/checkServiceStatus";
    }
}
