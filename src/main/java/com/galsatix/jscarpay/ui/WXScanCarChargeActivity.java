/*
 * Takes the code read by the base payment-code scanner, and if it is non-empty forwards it as
 * "AUTH_CODE", together with the ORDER_INFO extra this screen received, to
 * CarChargeLoadingActivity and finishes. An empty result is ignored and scanning stays open.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;

import com.galsatix.jsmanagescan.ui.WeixinScanPayActivity;

import util.StringUtils;

public class WXScanCarChargeActivity extends WeixinScanPayActivity {
    public static final String ORDER_INFO="ORDER_INFO";
    @Override
    public void wxScanResult(String result) {
        if (!StringUtils.isEmpty(result)){
            Intent intent=new Intent(this,CarChargeLoadingActivity.class);
            intent.putExtra(ORDER_INFO,getIntent().getSerializableExtra(ORDER_INFO));
            intent.putExtra("AUTH_CODE",result);
            startActivity(intent);
            finish();
        }
    }
}
