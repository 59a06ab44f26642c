/*
 * Wraps the organization list in obj as a flat List of OrgEntity. Each OrgEntity has its code, its
 * name, a parentOrgCode and its own list of ProjectInfo entries. Every field in both nested types
 * has a getter and a setter, so the result can be built or edited in memory as well as received.
 */
package com.galsatix.propertymanagement.mvp.main.response;

import httpClient.ResponseBase;

import java.util.List;

public class OrgTreeResponse extends ResponseBase {
    private List<OrgEntity> obj;

    public List<OrgEntity> getObj() {
        return obj;
    }

    public void setObj(List<OrgEntity> obj) {
        this.obj = obj;
    }

    public static class OrgEntity {
        private String orgCode;
        private String orgName;
        /**
         * OrgEntity holds no list of child organizations, so any nesting between entries has to be
         * built from this code.
         */
        private String parentOrgCode;
        private List<ProjectInfo> projectList;

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getParentOrgCode() {
            return parentOrgCode;
        }

        public void setParentOrgCode(String parentOrgCode) {
            this.parentOrgCode = parentOrgCode;
        }

        public List<ProjectInfo> getProjectList() {
            return projectList;
        }

        public void setProjectList(List<ProjectInfo> projectList) {
            this.projectList = projectList;
        }
    }

    /**
     * ProjectInfo has the same two fields as RemoteOpenProjectListRequest.ProjectInfoEntity but is
     * a separate type, so moving projects from one to the other means copying projectNo and
     * projectName field by field.
     */
    public static class ProjectInfo {
        private String projectNo;
        private String projectName;

        public String getProjectNo() {
            return projectNo;
        }

        public void setProjectNo(String projectNo) {
            this.projectNo = projectNo;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
