/*
 * Holds a list of park entry and exit records as the obj payload of a ResponseBase subclass. Each
 * ParkInOut carries identifiers, a car number, a time, a passage name and an in/out type, all as
 * strings with no parsing or validation.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class ParkInOutResp extends ResponseBase{

    private List<ParkInOut> obj;

    public List<ParkInOut> getObj() {
        return obj;
    }


    /**
     * This is a non-static inner class, so instances exist only alongside an enclosing
     * ParkInOutResp.
     */
    public class ParkInOut{

        private String  id;
        private String subsystemCode;
        private String carNo;
        /**
         * The time is held as unparsed text, so any sorting by time or reformatting is left to the
         * caller.
         */
        private String inOutTime;
        private String passageName;
        /**
         * This is a raw String with no enum or check here, so callers compare its value
         * themselves.
         */
        private String inOutType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubsystemCode() {
            return subsystemCode;
        }

        public void setSubsystemCode(String subsystemCode) {
            this.subsystemCode = subsystemCode;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getInOutTime() {
            return inOutTime;
        }

        public void setInOutTime(String inOutTime) {
            this.inOutTime = inOutTime;
        }

        public String getPassageName() {
            return passageName;
        }

        public void setPassageName(String passageName) {
            this.passageName = passageName;
        }

        public String getInOutType() {
            return inOutType;
        }

        public void setInOutType(String inOutType) {
            this.inOutType = inOutType;
        }

    }
}
