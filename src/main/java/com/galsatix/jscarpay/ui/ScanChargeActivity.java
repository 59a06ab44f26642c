/*
 * A scanner screen that turns a scanned code into a parking-charge order. When a code is decoded,
 * offline devices and empty codes restart scanning. Otherwise the "key" query parameter is read
 * from the code. With a key, a blocking loading dialog is shown and CarChargePresenter is asked
 * for the scan-generated order. Without one, the raw text is shown on ScanResultActivity. The
 * presenter answers through successAction or failAction: a response holding at least one order
 * opens ConfirmChargeActivity with the first order, and every other outcome restarts scanning.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galsatix.jscarpay.Common.CarChargeUtils;
import com.galsatix.jscarpay.R;
import com.galsatix.jscarpay.http.responseBean.ChargeScanGenerateResponse;
import com.galsatix.jscarpay.http.responseBean.OrderInfo;
import com.galsatix.jscarpay.mvp.msg.CarChargeContract;
import com.galsatix.jscarpay.mvp.msg.CarChargePresenter;
import com.galsatix.jsmanagescan.bgaqrcode.ZxingScanActivity;

import entity.ParkPayFeeOrder;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import module.ChargeManage;

import log.L;
import util.ListUtils;
import util.NetUtil;
import util.PraseUrlUtils;
import util.StringUtils;

/**
 * 场庭方--扫码参与收费(扫支付宝，微信)
 */
public class ScanChargeActivity extends ZxingScanActivity implements CarChargeContract.View {




    //失效月卡,无需支付
    public static final String monthly_car_no_need_pay = "6";
    //月卡过期或 临保前不需要支付
    private int[] noNeedPayFeeOrderArray = new int[]{9, 10, 11, 12, 13};
    private CarChargePresenter carChargePresenter;
    private String mKeyValue;

    private List<ParkPayFeeOrder> mParkPayFeeOrderList;
    private ChargeManage mChargeManage;
    private String mParkPayFeeOrderId;

    private boolean isAutoRevocation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here, before any code can be scanned, because
        // queryChargeScanGenerate calls it as soon as a keyed code arrives.
        carChargePresenter = new CarChargePresenter(this);
        carChargePresenter.attachView(this);

        mChargeManage = new ChargeManage();
        mParkPayFeeOrderList = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A non-empty "title" extra replaces the default scan-charge title, and a missing or empty
        // extra falls back to the string resource.
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            setCustomTitle(title);
        } else {
            setCustomTitle(R.string.title_scan_charges);
        }

        super.initView(savedInstanceState);
    }

    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);
        // The right title button leaves scanning for the manual charge screen, after the base
        // class has handled the click.
        startActivity(new Intent(this, CarChargeActivity.class));

    }

    @Override
    protected void manageCode(String code) {
        super.manageCode(code);

        // Offline and empty codes both end in scanAgain so the scanner resumes and the user can
        // try another code.
        if (!NetUtil.isNetWorkConnected(ScanChargeActivity.this)) {
            util.T.showShort(this, R.string.toast_network_not_open_please_check);
            scanAgain();
            return;
        }

        if (StringUtils.isEmpty(code)) {
            scanAgain();
            return;
        }

        // The code is parsed as a URL query, so a code ending in "?key=abc&x=1" gives "abc". A
        // code without a key parameter yields null and is treated as plain text.
        mKeyValue = (String) PraseUrlUtils.getURLRequest(code).get("key");
        if (mKeyValue != null) {
            queryChargeScanGenerate();
        } else {
            // Plain text is shown on its own screen, and scanning is not restarted on this path.
            Intent intent = new Intent(ScanChargeActivity.this, ScanResultActivity.class);
            intent.putExtra(ScanResultActivity.SCAN_RESULT, code);
            startActivity(intent);
        }
    }

    private void queryChargeScanGenerate() {
        showLoadingProgress();
        // The dialog cannot be cancelled, so the user waits until hideLoading or failAction
        // dismisses it.
        setLoadingDialogCancelable(false);
        carChargePresenter.queryOrderScanGenerate(mKeyValue, "");
    }

    private void goConfirmPay(OrderInfo orderInfo) {
        // The saved flag marks the coming confirmation as reached through a scan.
        CarChargeUtils.saveIsScan(this, true);
        Intent intent = new Intent(ScanChargeActivity.this, ConfirmChargeActivity.class);
        intent.putExtra("CAR_NO", orderInfo.getCarNo());
        intent.putExtra("PARK_CODE", orderInfo.getParkCode());
        // The key is passed on with the order so the confirmation screen can refer back to the
        // same scanned code.
        intent.putExtra("mKeyValue", mKeyValue);
        intent.putExtra("OrderInfo", orderInfo);
        startActivity(intent);
    }


/////////////////////////////////////////////////// MVP 关联区  ///////////////////////////////////////////////////

    @Override
    public void showLoading(int requestTag) {
    }

    @Override
    public void hideLoading(int requestTag) {
        dismissLoadingProgress();
    }

    @Override
    public void successAction(int requestTag, ResponseBase response) {
        // requestTag is ignored, and the response is cast on the assumption that the only request
        // made from this screen is the scan-generate query.
        ChargeScanGenerateResponse scanGenerateResponse = (ChargeScanGenerateResponse) response;
        doSuccess(scanGenerateResponse);
    }

    @Override
    public void failAction(int requestTag, ExceptionHandle.ResponeThrowable e) {
        // The dialog is dismissed here as well, so a failed request never leaves the
        // non-cancelable dialog on screen.
        dismissLoadingProgress();
        util.T.showShort(ScanChargeActivity.this, R.string.string_order_fail);
        scanAgain();
    }

    /**
     * 二维码生成
     *
     * @param scanGenerateResponse
     */
    private void doSuccess(ChargeScanGenerateResponse scanGenerateResponse) {
        if (scanGenerateResponse.isSuccess()) {
            // A null payload or an empty order list is only logged, with no toast, and scanning
            // restarts.
            if (scanGenerateResponse.getObj() == null || ListUtils.isEmpty(scanGenerateResponse.getObj().getOrderList())) {
                L.d(getClass(), "扫码支付没有订单信息=====");
                scanAgain();

            } else {
                // Only the first order in the list is used, even when there are several.
                OrderInfo orderInfo = (OrderInfo) scanGenerateResponse.getObj().getOrderList().get(0);
                goConfirmPay(orderInfo);
            }
        } else {
            util.T.showShort(ScanChargeActivity.this, R.string.string_order_fail);
            scanAgain();
        }
    }

    /**
     * Every failure path comes through this method to resume the scanner.
     */
    private void scanAgain() {
        restartScan();
    }
}
