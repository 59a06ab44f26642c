/*
 * Holds a recognition rate and a pass count, both strings, as the obj payload of a ResponseBase
 * subclass.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class PlateReconizeInfoResp extends ResponseBase{

    private PlateReconizeInfo obj;

    public PlateReconizeInfo getObj() {
        return obj;
    }


    public class PlateReconizeInfo{

        /**
         * The rate is text, not a number, so callers parse it before comparing or formatting it.
         */
        private String recognRate;
        private String passCount;

        public String getRecognRate() {
            return recognRate;
        }

        public void setRecognRate(String recognRate) {
            this.recognRate = recognRate;
        }

        public String getPassCount() {
            return passCount;
        }

        public void setPassCount(String passCount) {
            this.passCount = passCount;
        }

    }
}
