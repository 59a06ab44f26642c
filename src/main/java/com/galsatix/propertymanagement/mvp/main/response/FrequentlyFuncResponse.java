/*
 * Response whose obj is a list of entries, each carrying funcNo, funcName, iconUrl and h5Url as
 * plain strings.
 */
package com.galsatix.propertymanagement.mvp.main.response;

import httpClient.ResponseBase;

import java.util.List;

public class FrequentlyFuncResponse extends ResponseBase{

    /**
     * Null until set; a missing list and an empty list are different states for callers to handle.
     */
    private List<FrequentlyFuncEntity> obj;

    public List<FrequentlyFuncEntity> getObj() {
        return obj;
    }

    public void setObj(List<FrequentlyFuncEntity> obj) {
        this.obj = obj;
    }

    /**
     * Static nested, unlike the entities in the other responses, so it can be created without a
     * response instance.
     */
    public static class FrequentlyFuncEntity{
        private String funcNo;
        private String funcName;
        private String iconUrl;
        private String h5Url;

        public String getFuncNo() {
            return funcNo;
        }

        public void setFuncNo(String funcNo) {
            this.funcNo = funcNo;
        }

        public String getFuncName() {
            return funcName;
        }

        public void setFuncName(String funcName) {
            this.funcName = funcName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }
    }
}
