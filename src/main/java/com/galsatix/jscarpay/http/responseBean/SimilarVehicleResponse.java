/*
 * Response body wrapping a list of SimilarVehicleInfo, the record type that SimilarCarAdapter
 * binds. A null obj yields a new ObjBean, and a car list that ListUtils reports empty yields a new
 * ArrayList. Neither substitute is stored, so items added to it never reach the response.
 */
package com.galsatix.jscarpay.http.responseBean;

import entity.SimilarVehicleInfo;

import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

public class SimilarVehicleResponse extends ResponseBase {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj == null ? new ObjBean() : obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private List<SimilarVehicleInfo> carList;

        public List<SimilarVehicleInfo> getCarList() {
            return ListUtils.isEmpty(carList) ? new ArrayList<SimilarVehicleInfo>() : carList;
        }

        public void setCarList(List<SimilarVehicleInfo> carList) {
            this.carList = carList;
        }
    }
}
