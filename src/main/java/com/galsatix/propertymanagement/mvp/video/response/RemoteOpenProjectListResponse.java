/*
 * Holds the reply to the remote-open project list query as a tree: each project lists its sentry
 * boxes, and each sentry box lists its passageways. The response and every nested type implement
 * Serializable, so the whole tree can be written with Java serialization. Sentry boxes and
 * passageways both carry deleted flags, and sentry boxes also carry a working flag.
 */
package com.galsatix.propertymanagement.mvp.video.response;

import httpClient.ResponseBase;

import java.io.Serializable;
import java.util.List;

/**
 * 说明： 查询我的哨位远程开闸项目列表
 */

public class RemoteOpenProjectListResponse extends ResponseBase implements Serializable {
    /**
     * Null until set.
     */
    private List<ProjectEntity> obj;

    public List<ProjectEntity> getObj() {
        return obj;
    }

    public void setObj(List<ProjectEntity> obj) {
        this.obj = obj;
    }


    /**
     * Not static, so each ProjectEntity holds a reference to the response that encloses it. Java
     * serialization writes that enclosing response along with it, which works because the response
     * is Serializable too.
     */
    public class ProjectEntity implements Serializable{
        private String projectNo;
        private String projectName;
        private List<SentryEntity> sentryVoList;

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

        public List<SentryEntity> getSentryVoList() {
            return sentryVoList;
        }

        public void setSentryVoList(List<SentryEntity> sentryVoList) {
            this.sentryVoList = sentryVoList;
        }
    }
     /**
      * Static, unlike ProjectEntity, so it serializes without an enclosing response. It also
      * carries its own projectNo and projectName, the same fields ProjectEntity holds.
      */
     public static class SentryEntity implements Serializable {
        private String sentryBoxId;
        private String sentryBoxName;
        private String sentryBoxCode;
        private String projectNo;
        private String projectName;
        /**
         * deleted and working are plain booleans and default to false when not set.
         */
        private boolean deleted;
        private boolean working;
        /**
         * Passageways of this sentry box, null until set.
         */
        private List<PasswayEntity> passWayVoList;

        public String getSentryBoxId() {
            return sentryBoxId;
        }

        public void setSentryBoxId(String sentryBoxId) {
            this.sentryBoxId = sentryBoxId;
        }

        public String getSentryBoxName() {
            return sentryBoxName;
        }

        public void setSentryBoxName(String sentryBoxName) {
            this.sentryBoxName = sentryBoxName;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public boolean isWorking() {
            return working;
        }

        public void setWorking(boolean working) {
            this.working = working;
        }

        public String getSentryBoxCode() {
            return sentryBoxCode;
        }

        public void setSentryBoxCode(String sentryBoxCode) {
            this.sentryBoxCode = sentryBoxCode;
        }

        public List<PasswayEntity> getPassWayVoList() {
            return passWayVoList;
        }

        public void setPassWayVoList(List<PasswayEntity> passWayVoList) {
            this.passWayVoList = passWayVoList;
        }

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

    public static class PasswayEntity implements Serializable{
        /**
         * These field names use a lower-case "way" (passwayId, passwayName, passwayCode), unlike
         * the request entities' passWayId and passWayName. There is also a separate passWay
         * string.
         */
        private String passwayId;
        private String passwayName;
        private String passwayCode;
        private boolean deleted;
        private String passWay;

        public String getPasswayCode() {
            return passwayCode;
        }

        public void setPasswayCode(String passwayCode) {
            this.passwayCode = passwayCode;
        }

        public String getPassWay() {
            return passWay;
        }

        public void setPassWay(String passWay) {
            this.passWay = passWay;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public String getPasswayName() {
            return passwayName;
        }

        public void setPasswayName(String passwayName) {
            this.passwayName = passwayName;
        }

        public String getPasswayId() {
            return passwayId;
        }

        public void setPasswayId(String passwayId) {
            this.passwayId = passwayId;
        }
    }
}
