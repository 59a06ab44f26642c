package com.galsatix.jsmanagescan.ui;

import android.os.Bundle;

import com.galsatix.jsmanagescan.bgaqrcode.ZxingScanActivity;

/**
 * Scans the payer's WeChat / Alipay payment code (QR or barcode) and hands its digits to
 * wxScanResult.
 */
public abstract class WeixinScanPayActivity extends ZxingScanActivity {

    public abstract void wxScanResult(String result);

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("扫码收款");
        super.initView(savedInstanceState);
        showAlbumBtn(false);
        setTipText("请扫描付款人的微信或支付宝付款码");
    }

    @Override
    protected void manageCode(String code) {
        super.manageCode(code);
        wxScanResult(code);
    }
}
