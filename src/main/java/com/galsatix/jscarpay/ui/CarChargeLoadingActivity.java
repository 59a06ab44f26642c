/*
 * Runs a payment-code charge and waits for its outcome while an image rotates. initData reads the
 * order from the ORDER_INFO extra and the auth code from AUTH_CODE, takes the order number and
 * park code from CarChargeUtils, and sends the face-pay request (flag 24). The result code either
 * ends the screen at once or starts polling. During polling, the order detail is re-queried after
 * each reply until the trade state is SUCCESS or the TimeoutClass callback fires; the callback
 * cancels the payment and shows failure. Every exit passes through goCarChargeResult.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.galsatix.jscarpay.Common.CarChargeUtils;
import com.galsatix.jscarpay.Common.TimeoutClass;
import com.galsatix.jscarpay.R;
import com.galsatix.jscarpay.http.responseBean.OrderDetailsResponse;
import com.galsatix.jscarpay.http.responseBean.OrderInfo;
import com.galsatix.jscarpay.mvp.msg.CarChargeContract;
import com.galsatix.jscarpay.mvp.msg.CarChargePresenter;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import module.ChargeManage;

import mvp.base.BaseMvpActivity;

import util.StringUtils;

public class CarChargeLoadingActivity extends BaseMvpActivity<CarChargePresenter> implements CarChargeContract.View{
    private ImageView mIvLoading;
    public static final String ORDER_INFO = "ORDER_INFO";
    public static final String AUTH_CODE = "AUTH_CODE";
    private OrderInfo mOrderInfo;
    private String mOrderNo ,mParkCode, mAuthCode;
    private TimeoutClass mTimeoutClass;
    /**
     * Set only by the timeout callback; once it is true, a non-SUCCESS detail reply no longer
     * triggers another query.
     */
    boolean isTimeOut=false;
    private ChargeManage mChargeManage;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_car_charge_loading);
        showCenterTitle(getResources().getString(R.string.title_string_wx_charge));
        mIvLoading = (ImageView)findContentViewById(R.id.iv_loading);
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(CarChargeLoadingActivity.this, R.anim.pay_laoding_rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mIvLoading.startAnimation(rotateAnimation);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra(ORDER_INFO);
        mOrderNo = CarChargeUtils.getOrderNo(this);
        mParkCode = CarChargeUtils.getParkCode(this);
        mChargeManage = new ChargeManage();
        Intent intent = getIntent();
        if (intent != null) {
            mAuthCode = intent.getStringExtra(AUTH_CODE);
        }
        wxAuthCodePay();
    }

    @Override
    protected void initListener() {

    }

    /*
     * 微信付款码支付
     */
    private void wxAuthCodePay() {
        // Without an auth code or an order, nothing is sent and no timer is started, so the screen
        // keeps spinning.
        if (!StringUtils.isEmpty(mAuthCode) && mOrderInfo != null) {
            mPresenter.chargeFacePay(mOrderNo,mParkCode,mAuthCode);
        }
    }

    private void dealPayResultCode(int resultCode) {
        // Any code not listed, for example 5, goes to the failure page without polling.
        switch (resultCode) {
            case 0:
            case 2259:
            case 2266:
                goCarChargeResult(true);
                break;
            case 1:
            case 2256:
            case 2257:
                queryWeixinPayResult();
                break;
            default:
                goCarChargeResult(false);
                break;
        }
    }


    private void revokeWeixinQcodePayOrder() {
        mPresenter.cancelFacePay(mOrderNo,mParkCode);
    }

    private void goCarChargeResult(boolean isPaySuccess) {
        // The timer is stopped first so that its callback cannot fire after a result has been
        // chosen.
        if (mTimeoutClass != null) {
            mTimeoutClass.destoryThread();
        }
        // finish runs in every case. A second call finds the activity already finishing and does
        // not open another result page.
        if (!isFinishing()) {
            Intent intent = new Intent(CarChargeLoadingActivity.this, CarChargeResultActivity.class);
            intent.putExtra("isPaySuccess", isPaySuccess);
            startActivity(intent);
        }
        // 跳转结果页面，关闭当前页
        finish();
    }
    private void queryWeixinPayResult() {
        queryOrderDetail();
        // The first detail query goes out before the timer starts. TimeoutClass is built with true
        // and 30, and its callback marks the timeout and calls timeOut.
        mTimeoutClass = new TimeoutClass(true,30, new TimeoutClass.TimeOutCallback() {
            @Override
            public void timeOutCallback() {
                isTimeOut=true;
                timeOut();
            }
        });
    }


    /**
     * 查询缴费结果
     */
    private void queryOrderDetail() {
        mPresenter.queryOrderDetail(mOrderNo,CarChargeUtils.getParkCode(this));
    }

    private void timeOut() {
        // The cancel request is sent and the failure page opens without waiting for the cancel
        // reply.
        if (!isFinishing()) {
            // 超时撤销微信扫码缴费订单
            revokeWeixinQcodePayOrder();
            // 跳转微信扫码缴费失败提示页面
            goCarChargeResult(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁定时器线程
        if (mTimeoutClass != null) {
            mTimeoutClass.destoryThread();
        }
    }

    @Override
    protected CarChargePresenter getPresenter() {
        return new CarChargePresenter(this);
    }

    @Override
    public void successAction(int flag, ResponseBase response) {
        switch (flag) {
            case 24:
                doChargePay(response);
                break;
            case 26:
                doQueryDetailSuccess((OrderDetailsResponse) response);
                break;
        }
    }

    @Override
    public void failAction(int flag, ExceptionHandle.ResponeThrowable e) {
        switch (flag) {
            case 24:
                // A failed face-pay call is not treated as a failed payment; the order is polled
                // the same way as for a pending result code.
                queryWeixinPayResult();
                break;
        }
    }

    private void doChargePay(ResponseBase response) {
        // A null response or an empty result code also falls back to polling.
        if(null!=response&& StringUtils.isNotEmpty(response.getResultCode())){
            dealPayResultCode(Integer.parseInt(response.getResultCode()));
        }else {
            queryWeixinPayResult();
        }
    }

    private void doQueryDetailSuccess(OrderDetailsResponse response) {
        if (null != response) {
            // Any other trade state queries again at once, with no delay, while isTimeOut is
            // false. A null response ends the loop, which leaves the timer to close the screen.
            if (StringUtils.isEquals(response.getObj().getOrderInfo().getTradeState(), "SUCCESS")) {
                goCarChargeResult(true);
            } else if(!isTimeOut){
                queryOrderDetail();
            }
        }
    }

    @Override
    public void showLoading(int flag) {

    }

    @Override
    public void hideLoading(int flag) {

    }


}
