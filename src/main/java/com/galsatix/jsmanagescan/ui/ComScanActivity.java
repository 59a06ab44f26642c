package com.galsatix.jsmanagescan.ui;

import android.content.Intent;
import android.os.Bundle;

import com.galsatix.jsmanagescan.bgaqrcode.ZxingScanActivity;

/**
 * Plain scanner for a result: the code goes back under "SCAN_RESULT_DATA" with RESULT_OK.
 */
public class ComScanActivity extends ZxingScanActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("扫一扫");
        super.initView(savedInstanceState);
    }

    @Override
    protected void manageCode(String code) {
        super.manageCode(code);
        Intent result = new Intent();
        result.putExtra("SCAN_RESULT_DATA", code);
        setResult(RESULT_OK, result);
        finish();
    }
}
