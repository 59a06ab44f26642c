/*
 * Login request holding the account number and password together with device details: imei, meid,
 * mac, system name, brand and ip. It overrides the RequestBase hooks to return HttpUrl.LOGIN_URL
 * and a fixed log label. The fields can only be written through setters, and no defaults are set
 * here, so any field left unset stays null.
 */
package com.galsatix.propertymanagement.mvp.login.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class LoginRequest extends RequestBase {
    private String accountNo;
    private String password;
    private String imei;
    private String meid;
    private String mac;
    private String systemName;
    private String brand;
    private String ip;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String getUrl() {
        // The same constant endpoint serves every login, whatever the device fields hold.
        return HttpUrl.LOGIN_URL;
    }

    @Override
    public String getLogTag() {
        // The fixed label identifies login traffic in the logs; it is not part of the request
        // data.
        return "用户登录";
    }
}
