/*
 * Wraps the startup data in obj. It holds the permission list, the user info bean and an
 * unread-message flag. Only the permission list can be replaced after the data is received.
 */
package com.galsatix.propertymanagement.mvp.main.response;

import entity.Permission;
import entity.initData.UserInfoBean;

import httpClient.ResponseBase;

import java.util.List;

public class InitDataResponse extends ResponseBase {
    private InitDataEntity obj;

    public InitDataEntity getObj() {
        return obj;
    }

    public static class InitDataEntity {
        private List<Permission> permissionList;
        private UserInfoBean userInfo;
        /**
         * As a primitive boolean this defaults to false when the value is absent, so "no unread
         * messages" and "flag missing" look the same.
         */
        private boolean existNoReadMsg;

        public List<Permission> getPermissionList() {
            return permissionList;
        }

        public void setPermissionList(List<Permission> permissionList) {
            this.permissionList = permissionList;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public boolean isExistNoReadMsg() {
            return existNoReadMsg;
        }
    }
}
