/*
 * Shows the raw text of a scanned code that did not carry a payment key. The text arrives in the
 * SCAN_RESULT extra and is written into a single TextView.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galsatix.jscarpay.R;

import ui.base.ComBaseActivity;

/**
 * 扫码结果展示
 */
public class ScanResultActivity extends ComBaseActivity {


    /**
     * ScanChargeActivity uses this extra key when it sends a plain scan result.
     */
    public static final String SCAN_RESULT = "SCAN_RESULT";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.layout_scan_result);
        setCustomTitle(R.string.title_scan_result);
        TextView tv_scan_result = (TextView) findContentViewById(R.id.tv_scan_result);

        Intent intent = getIntent();
        // With no intent, the view stays empty, and a missing extra sets null text.
        if (intent != null) {
            String result = intent.getStringExtra(SCAN_RESULT);
            tv_scan_result.setText(result);
        }

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }


}
