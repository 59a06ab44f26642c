/*
 * Describes the lookup of the accounts linked to a phone number, sending only the phone. It points
 * at HttpUrl.ACCOUNT_NO_LIST, and the phone can be read back through its getter.
 */
package com.galsatix.propertymanagement.mvp.phonelogin.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class AccountNoListRequest extends RequestBase {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrl() {
        return HttpUrl.ACCOUNT_NO_LIST;
    }

    @Override
    public String getLogTag() {
        return "根据手机号查询账号列表";
    }
}
