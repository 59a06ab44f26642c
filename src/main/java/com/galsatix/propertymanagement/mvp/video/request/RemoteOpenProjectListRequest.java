/*
 * Describes a query for the booths and passages of several projects. It carries a user id and a
 * list of ProjectInfoEntity entries, each entry holding a project number and a name. It points at
 * HttpUrl.http_query_project_sentry_passway.
 */
package com.galsatix.propertymanagement.mvp.video.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class RemoteOpenProjectListRequest extends RequestBase {
    private String userId;
    private List<ProjectInfoEntity> projectInfoList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProjectInfoList(List<ProjectInfoEntity> projectInfoList) {
        this.projectInfoList = projectInfoList;
    }

    /**
     * The nested entity has setters only, so it is filled in one field at a time and cannot be
     * read back through its own methods.
     */
    public static class ProjectInfoEntity {
        private String projectNo;
        private String projectName;

        public void setProjectNo(String projectNo) {
            this.projectNo = projectNo;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_project_sentry_passway;
    }

    @Override
    public String getLogTag() {
        return "查询项目岗亭通道列表";
    }
}
