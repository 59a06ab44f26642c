/*
 * Holds the reply to the dispatchable-employee query, with obj wrapping the list of users.
 */
package com.js.report.mvp.dispatch.response;

import com.js.report.bean.DispatchUser;

import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:DiapatchUserListResponse
 */
public class DiapatchUserListResponse extends ResponseBase {

    /**
     * Null until set, so callers must check it before calling getObj().getUserList().
     */
    private DiapatchUserListResponseData obj;

    public DiapatchUserListResponseData getObj() {
        return obj;
    }

    public void setObj(DiapatchUserListResponseData obj) {
        this.obj = obj;
    }

    public class DiapatchUserListResponseData {
        /**
         * Starts empty, so a new data object returns an empty list; setUserList replaces the
         * reference as given.
         */
        private List<DispatchUser> userList = new ArrayList<>();

        public List<DispatchUser> getUserList() {
            return userList;
        }

        public void setUserList(List<DispatchUser> userList) {
            this.userList = userList;
        }
    }
}
