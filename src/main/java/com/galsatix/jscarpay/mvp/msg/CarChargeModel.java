/*
 * Turns a request bean plus a numeric flag into a network call. Each public method hands its bean
 * and flag to the inherited postData and subscribes the given Observer to the result.
 * postDataConnection, overridden from BaseModel, maps the flag to one CarChargeApiService method.
 * getService tells the base class which Retrofit interface to build. The flag, not the bean's
 * type, selects the case in postDataConnection, so callers must pass the number that matches their
 * bean.
 */
package com.galsatix.jscarpay.mvp.msg;

import android.content.Context;

import com.galsatix.jscarpay.http.requestBean.CanclePayRequest;
import com.galsatix.jscarpay.http.requestBean.ChargeFacePayRequest;
import com.galsatix.jscarpay.http.requestBean.ChargeScanGenerateRequest;
import com.galsatix.jscarpay.http.requestBean.ConfirmPayRequest;
import com.galsatix.jscarpay.http.requestBean.OrderCarnogenerateRequest;
import com.galsatix.jscarpay.http.requestBean.OrderDetailRequest;
import com.galsatix.jscarpay.http.requestBean.SimilarVehicleRequest;
import com.galsatix.jscarpay.mvp.CarChargeApiService;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class CarChargeModel extends BaseModel<ChargeFacePayRequest, CarChargeApiService> {
    @Override
    protected Class<CarChargeApiService> getService() {
        return CarChargeApiService.class;
    }

    @Override
    protected Observable postDataConnection(Context mContext, RequestBase request, int flag) {
        Observable observable = null;
        switch (flag) {
            case 24:
                // Only the face-pay case converts the request through getParameterT; every other
                // case uses getParameter.
                observable = getApiService().chargeFacePay(getParameterT(mContext, request));
                break;
            case 25:
                observable = getApiService().cancelFacePay(getParameter(mContext, request));
                break;

            case 26:
                observable = getApiService().queryOrderDetail(getParameter(mContext, request));
                break;
            case 27:
                observable = getApiService().queryOrderCarNoGenerate(getParameter(mContext, request));
                break;
            case 28:
                observable = getApiService().queryOrderScanGenerate(getParameter(mContext, request));
                break;
            case 29:
                observable = getApiService().querySimilarVehicle(getParameter(mContext, request));
                break;
            case 30:
                observable = getApiService().confirmPay(getParameter(mContext, request));
                break;
        }
        return observable;
    }

    /**
     * All seven public methods share one shape: postData with the caller's flag, then
     * subscribeWith. The Observer therefore receives both the emitted response and any error from
     * the call.
     */
    public void chargeFacePay(Context mContext, ChargeFacePayRequest payRequest,int flag, Observer observer) {
        postData(mContext, (ChargeFacePayRequest)payRequest, flag).subscribeWith(observer);
    }


    public void cancelFacePay(Context mContext, CanclePayRequest payRequest,int flag, Observer observer) {
        postData(mContext, payRequest, flag).subscribeWith(observer);
    }

    public void queryOrderDetail(Context mContext,OrderDetailRequest payRequest,int flag, Observer observer) {
        postData(mContext, payRequest, flag).subscribeWith(observer);
    }

    public void queryOrderCarNoGenerate(Context mContext, OrderCarnogenerateRequest payRequest, int flag, Observer observer) {
        postData(mContext, payRequest, flag).subscribeWith(observer);
    }

    public void queryOrderScanGenerate(Context mContext, ChargeScanGenerateRequest payRequest, int flag, Observer observer) {
        postData(mContext, payRequest, flag).subscribeWith(observer);
    }

    public void querySimilarVehicle(Context mContext, SimilarVehicleRequest payRequest, int flag, Observer observer) {
        postData(mContext, payRequest, flag).subscribeWith(observer);
    }

    public void confirmPay(Context mContext, ConfirmPayRequest payRequest, int flag, Observer observer) {
        postData(mContext, payRequest, flag).subscribeWith(observer);
    }

}
