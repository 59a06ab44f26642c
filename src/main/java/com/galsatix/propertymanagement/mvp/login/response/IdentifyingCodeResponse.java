/*
 * Response whose obj payload is an IdentifyBean holding two strings, uuid and imgBase64, beside
 * whatever ResponseBase defines; every accessor only stores or returns its field, with no checks
 * or defaults.
 */
package com.galsatix.propertymanagement.mvp.login.response;

import httpClient.ResponseBase;

import java.io.Serializable;

public class IdentifyingCodeResponse extends ResponseBase implements Serializable {
    private IdentifyBean obj;

    public IdentifyBean getObj() {
        return obj;
    }

    public void setObj(IdentifyBean obj) {
        this.obj = obj;
    }

    public static class IdentifyBean {
        private String uuid;
        private String imgBase64;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getImgBase64() {
            return imgBase64;
        }

        public void setImgBase64(String imgBase64) {
            this.imgBase64 = imgBase64;
        }
    }
}
