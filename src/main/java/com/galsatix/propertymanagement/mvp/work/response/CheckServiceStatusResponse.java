/*
 * Wraps a single openStatus string in obj. It is stored as received and not mapped to a boolean,
 * so callers compare the string themselves.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class CheckServiceStatusResponse extends ResponseBase {

    private ServiceStatusEntity obj;

    public ServiceStatusEntity getObj() {
        return obj;
    }

    public void setObj(ServiceStatusEntity obj) {
        this.obj = obj;
    }

    public class ServiceStatusEntity {
        private String openStatus;

        public String getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(String openStatus) {
            this.openStatus = openStatus;
        }
    }
}
