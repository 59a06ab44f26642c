/*
 * Builds one request bean per contract operation and hands it to CarChargeModel, passing the
 * presenter itself as the Observer for the result. Each method stamps the stored user id from
 * UserComConfig and copies its arguments into the bean. It then tags the request with a fixed
 * flag: 24 face pay, 25 cancel, 26 order detail, 27 plate charge, 28 scan charge, 29 similar
 * plates, 30 confirm. Finally it forwards the flag that getFlag returns for the request URL. These
 * numbers must agree with the cases in CarChargeModel.postDataConnection and with the switches in
 * the activities' successAction and failAction.
 */
package com.galsatix.jscarpay.mvp.msg;

import android.app.Activity;

import com.galsatix.jscarpay.http.requestBean.CanclePayRequest;
import com.galsatix.jscarpay.http.requestBean.ChargeFacePayRequest;
import com.galsatix.jscarpay.http.requestBean.ChargeScanGenerateRequest;
import com.galsatix.jscarpay.http.requestBean.ConfirmPayRequest;
import com.galsatix.jscarpay.http.requestBean.OrderCarnogenerateRequest;
import com.galsatix.jscarpay.http.requestBean.OrderDetailRequest;
import com.galsatix.jscarpay.http.requestBean.SimilarVehicleRequest;

import httpClient.ResponseBase;

import mvp.base.BasePresenter;

import protocol.UserComConfig;

public class CarChargePresenter extends BasePresenter<CarChargeContract.View, ResponseBase> implements CarChargeContract.Presenter{
    /**
     * Obtained once in the constructor through getModel, and shared by every request method.
     */
    private CarChargeModel mModel;

    public CarChargePresenter(Activity context) {
        super(context);
        mModel = getModel(CarChargeModel.class);
    }

    @Override
    public void onSuccess(int flag, ResponseBase response) {
        super.onSuccess(flag, response);
    }

    @Override
    protected String getTypeKey(ResponseBase response) {
        return null;
    }

    @Override
    public void queryOrderScanGenerate(String qrcode,String couponNo) {
        ChargeScanGenerateRequest request = new ChargeScanGenerateRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setqRKey(qrcode);
        request.setCouponNo(couponNo);
        // The model receives getFlag(request.getUrl()), not the literal. The 28 given to setFlag
        // must come back from that lookup for this bean to reach the scan-generate endpoint.
        setFlag(request, 28);
        mModel.queryOrderScanGenerate(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void chargeFacePay(String orderNo, String parkCode, String authCode) {
        ChargeFacePayRequest request = new ChargeFacePayRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setOrderNo(orderNo);
        request.setParkCode(parkCode);
        request.setAuthCode(authCode);
        // The payment channel, deduction fee, charge type and charge flag are fixed literals. Only
        // the order number, park code and auth code vary per call.
        request.setPayChannel("WX");
        request.setDeductFee("0");//默认0
        request.setChargeType("0");//默认0
        request.setChargeFlag("1");
        setFlag(request, 24);
        mModel.chargeFacePay(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void cancelFacePay(String orderNo, String parkCode) {
        CanclePayRequest request = new CanclePayRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setOrderNo(orderNo);
        request.setParkCode(parkCode);
        // CarChargeLoadingActivity's successAction has no case for flag 25, so the reply to this
        // call is not acted on there.
        setFlag(request, 25);
        mModel.cancelFacePay(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryOrderDetail(String orderNo, String parkCode) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setOrderNo(orderNo);
        request.setParkCode(parkCode);
        setFlag(request, 26);
        mModel.queryOrderDetail(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryOrderCarNoGenerate(String carNo, String parkCode, String couponNo){
        OrderCarnogenerateRequest request = new OrderCarnogenerateRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setCarNo(carNo);
        request.setParkCode(parkCode);
        request.setCouponNo(couponNo);
        setFlag(request, 27);
        mModel.queryOrderCarNoGenerate(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void querySimilarVehicle(String carNo, String areaId) {
        SimilarVehicleRequest request = new SimilarVehicleRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setAreaId(areaId);
        request.setCarNo(carNo);
        // Flag 29 is the value CarChargeActivity switches on to run its similar-plate handling.
        setFlag(request, 29);
        mModel.querySimilarVehicle(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void confirmPay(String orderNo,String payType) {
        ConfirmPayRequest request = new ConfirmPayRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setOrderNo(orderNo);
        request.setPayType(payType);
        setFlag(request, 30);
        mModel.confirmPay(context, request, getFlag(request.getUrl()), this);
    }

}
