/*
 * Holds the fields for a request that asks for a verification code, and points at
 * HttpUrl.user_send_code. Phone and accountNo identify the user, and the last three fields carry
 * the picture-code details. All five fields are plain setter-filled Strings.
 */
package com.galsatix.propertymanagement.mvp.login.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

/**
 * Asks for an SMS code; with hasGraphicIdentifyingCode "1" it carries the picture code (uuid, code).
 */
public class SendCodeRequest extends RequestBase {
    private String phone;
    private String accountNo;
    /**
     * The flag is a String and not a boolean, so it is matched as text such as "1". If it is never
     * set it stays null, just like uuid and code.
     */
    private String hasGraphicIdentifyingCode;
    private String uuid;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setHasGraphicIdentifyingCode(String hasGraphicIdentifyingCode) {
        this.hasGraphicIdentifyingCode = hasGraphicIdentifyingCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrl() {
        return HttpUrl.user_send_code;
    }

    @Override
    public String getLogTag() {
        return "发送验证码";
    }
}
