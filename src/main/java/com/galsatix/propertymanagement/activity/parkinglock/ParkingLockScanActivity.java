/*
 * QR scanner for parking locks built on ZxingScanActivity, with the album button hidden. It
 * returns the scanned text under "SCAN_RESULT_DATA", together with the RecycleData it received
 * under "data", as a RESULT_OK result.
 */
package com.galsatix.propertymanagement.activity.parkinglock;

import android.content.Intent;
import android.os.Bundle;

import com.galsatix.jsmanagescan.bgaqrcode.ZxingScanActivity;

import entity.recycle.RecycleData;

public class ParkingLockScanActivity extends ZxingScanActivity {

    private RecycleData data;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomTitle("车位锁控制");
        showAlbumBtn(false);
        setTipText("请将车位锁二维码放入框内即可自动扫描");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Kept only to be passed back unchanged, so the caller can tie the scan to the item it
        // launched it for.
        data = (RecycleData) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void manageCode(String result) {
        super.manageCode(result);
        // Runs after the base handling and finishes the screen, so one decoded code ends the scan.
        scanResult(result);
    }

    /*
     * 扫描结果回调
     * */
    public void scanResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT_DATA", result);
        intent.putExtra("data", data);
        this.setResult(RESULT_OK, intent);
        finish();
    }
}
