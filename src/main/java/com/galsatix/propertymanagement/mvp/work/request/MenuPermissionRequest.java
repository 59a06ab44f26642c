/*
 * Request for the workbench permission query (log tag 查询工作台权限), keyed by a single account number
 * and sent to HttpUrl.http_query_menu_permission.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class MenuPermissionRequest extends RequestBase {
    private String accountNo;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_menu_permission;
    }

    @Override
    public String getLogTag() {
        return "查询工作台权限";
    }
}
