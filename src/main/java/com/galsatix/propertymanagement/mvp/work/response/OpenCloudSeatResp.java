/*
 * Holds a banner URL and an openCloudSeat value, both strings, as the obj payload of a
 * ResponseBase subclass.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class OpenCloudSeatResp extends ResponseBase{


    private OpenCloudSeat obj;

    public OpenCloudSeat getObj() {
        return obj;
    }

    public class OpenCloudSeat {

        private String bannerUrl;
        /**
         * This is kept as a String, so callers must parse it before testing it as a flag or
         * number.
         */
        private String openCloudSeat;


        public String getOpenCloudSeat() {
            return openCloudSeat;
        }

        public void setOpenCloudSeat(String openCloudSeat) {
            this.openCloudSeat = openCloudSeat;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }
    }
}
