/*
 * Describes a call that looks up the newest app version for the name given to setAppName. It
 * points at HttpUrl.http_get_new_version and logs under a tag meaning "query latest APP version".
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class AppNewVersionRequest extends RequestBase {
    private String appName;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_get_new_version;
    }

    @Override
    public String getLogTag() {
        return "查询APP最新版本";
    }
}
