/*
 * Reply for the remaining parking spaces. obj is a list in which each entry gives the total place
 * count and the remaining number, both as strings.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class ParkingSpaceResp extends ResponseBase {
    private List<ParkingSpace> obj;

    public List<ParkingSpace> getObj() {
        return obj;
    }

    public static class ParkingSpace {
        private String parkPlaceCount;
        private String remainingNum;

        public String getParkPlaceCount() {
            return parkPlaceCount;
        }

        public String getRemainingNum() {
            return remainingNum;
        }
    }
}
