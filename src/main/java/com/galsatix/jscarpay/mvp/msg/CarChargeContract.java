/*
 * Pairs the presenter operations used by the charge screens with an empty View interface over
 * IBaseView. Results reach the activities through successAction and failAction, which switch on
 * the flag numbers the presenter assigns, not through methods declared here.
 */
package com.galsatix.jscarpay.mvp.msg;

import mvp.base.IBaseView;

public interface CarChargeContract {
    //Presenter
    interface Presenter {
        void queryOrderScanGenerate(String qrcode,String couponNo);
        //付款码支付
        void chargeFacePay(String orderNo,String parkCode,String authCode);
        //取消扫码付
        void cancelFacePay(String orderNo,String parkCode);
        //查询订单信息 ，主动查询订单信息获取状态
        void queryOrderDetail(String orderNo,String parkCode);
        //通过车牌查询车辆费用
        void queryOrderCarNoGenerate(String carNo, String parkCode, String couponNo);
        //相似车牌
        void querySimilarVehicle(String carNo,String areaId);
        void confirmPay(String orderNo,String payType);
    }

    //View
    interface View extends IBaseView {



    }
}
