/*
 * Wraps the newest-version answer in obj, an AppVersionEntity. The entity holds the Android
 * version, a description and three pairs of fields, each pair holding a store-specific value and
 * its matching download field. Everything is read-only through getters.
 */
package com.galsatix.propertymanagement.mvp.main.response;

import httpClient.ResponseBase;

public class AppNewVersionResponse extends ResponseBase {
    private AppVersionEntity obj;

    public AppVersionEntity getObj() {
        return obj;
    }

    /**
     * The fields come in pairs, such as androidYyb with appYybscDownload, and each pair holds one
     * store's value and its download field.
     */
    public static class AppVersionEntity {
        /**
         * The version is kept as text, so any ordering of versions is left to the caller.
         */
        private String androidVersion;
        private String desc;
        private String androidYyb;
        private String appYybscDownload;
        private String androidHwsc;
        private String appHwscDownload;
        private String androidXmsc;
        private String appXmscDownload;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getDesc() {
            return desc;
        }

        public String getAndroidYyb() {
            return androidYyb;
        }

        public String getAppYybscDownload() {
            return appYybscDownload;
        }

        public String getAndroidHwsc() {
            return androidHwsc;
        }

        public String getAppHwscDownload() {
            return appHwscDownload;
        }

        public String getAndroidXmsc() {
            return androidXmsc;
        }

        public String getAppXmscDownload() {
            return appXmscDownload;
        }
    }
}
