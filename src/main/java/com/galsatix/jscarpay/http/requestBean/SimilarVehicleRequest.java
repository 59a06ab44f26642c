package com.galsatix.jscarpay.http.requestBean;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class SimilarVehicleRequest extends RequestBase {
    private String userId;
    private String areaId;
    private String carNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    @Override
    public String getUrl() {
        // Unlike the other requests in this package, the endpoint comes from httpClient's HttpUrl,
        // not from CarPayHttpUrl.
        return HttpUrl.similar_vehicle;
    }

    @Override
    public String getLogTag() {
        return "查询相似车牌";
    }
}
