/*
 * Read-only bean for one person in the dispatch user list: id, name and head image URL.
 */
package com.js.report.bean;

public class DispatchUser {
    private String userId;
    private String userName;
    private String userHeadImgUrl;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }
}
