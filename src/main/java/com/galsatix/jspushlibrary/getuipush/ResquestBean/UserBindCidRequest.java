/*
 * Request that binds a userId to a clientId. The caller sets the user, client id, alias, sound and
 * notification channel; getUrl points the request at pushUrl.jwg_user_bind_cid and getLogTag
 * labels it.
 */
package com.galsatix.jspushlibrary.getuipush.ResquestBean;

import com.galsatix.jspushlibrary.getuipush.pushUrl;

import httpClient.RequestBase;

public class UserBindCidRequest extends RequestBase {
    private String userId;
    /**
     * The fields have no getters, so the setters are the only way they get their values.
     */
    private String clientId;
    private String alias;
    private String sound;
    private String notificationChannel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setNotificationChannel(String notificationChannel) {
        this.notificationChannel = notificationChannel;
    }

    @Override
    public String getUrl() {
        return pushUrl.jwg_user_bind_cid;
    }

    @Override
    public String getLogTag() {
        return "绑定推送cid";
    }
}
