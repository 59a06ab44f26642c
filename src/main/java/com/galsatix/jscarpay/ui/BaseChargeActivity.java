/*
 * Wraps the ZXing scan screen so that a decoded code is handed back to the launching activity
 * instead of being handled here.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;
import android.os.Bundle;

import com.galsatix.jscarpay.R;
import com.galsatix.jsmanagescan.bgaqrcode.ZxingScanActivity;

public class BaseChargeActivity extends ZxingScanActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.title_scan);
        super.initView(savedInstanceState);
    }

    @Override
    protected void manageCode(String code) {
        super.manageCode(code);
        Intent mIntent= new Intent();
        mIntent.putExtra("scanResult", code);
        setResult(RESULT_OK, mIntent);
        finish();
    }

}
