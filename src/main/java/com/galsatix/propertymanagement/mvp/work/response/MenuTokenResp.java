/*
 * Pairs a menu token with an h5Url string in obj. Both are stored as received, with no checks or
 * formatting.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class MenuTokenResp extends ResponseBase {

    private MenuTokenEntry obj;

    public MenuTokenEntry getObj() {
        return obj;
    }

    /**
     * This is a non-static inner class; either field is null when the response leaves it out.
     */
    public class MenuTokenEntry {
        private String menuToken;
        private String h5Url;

        public String getMenuToken() {
            return menuToken;
        }

        public void setMenuToken(String menuToken) {
            this.menuToken = menuToken;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }
    }
}
