package com.galsatix.jsyundesk.voip.common;

/**
 * A call message from the seat / patrol H5 page, e.g.
 * {"type":"CLOUDSEATS","subType":"WORKING","data":{"vVoipId":..,"cameraId":..,"equipName":..,
 * "vSpeakTecType":"1","tel":..}}; parsed with Gson.
 */
public class WebVoipInfo {
    private String subType;
    private Data data;

    public String getSubType() {
        return subType;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** VoIP / NAT id of the device. */
        private String vVoipId;
        private String cameraId;
        private String equipName;
        /** "1" for a VoIP call. */
        private String vSpeakTecType;
        private String tel;

        public String getvVoipId() {
            return vVoipId;
        }

        public String getCameraId() {
            return cameraId;
        }

        public String getEquipName() {
            return equipName;
        }

        public String getvSpeakTecType() {
            return vSpeakTecType;
        }

        public String getTel() {
            return tel;
        }
    }
}
