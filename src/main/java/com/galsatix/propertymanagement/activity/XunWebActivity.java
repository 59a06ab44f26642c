/*
 * Connects a web page to native Bluetooth scanning and patrol tracking. The page sends messages to
 * doMessageEvent as JSON with a "type" field: "startBluetoothScan" starts a BLE scan, "startTrack"
 * saves person, project and task numbers and then starts the tracking service, and "stopTrack"
 * ends tracking. Scan outcomes go back to the page through callBackToH5 under the name
 * "startBluetoothScan". When a permission is missing, the action waits for
 * onRequestPermissionsResult, which resumes it if the permission is granted. The BLE client is set
 * up in initView and closed in onDestroy.
 */
package com.galsatix.propertymanagement.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galsatix.jshawkeye.service.HawEyeService;
import com.vise.baseble.model.Beacon;

import js.ble.service.client.JsBleClient;
import js.ble.service.client.JsBleResultCallBack;

import protocol.UserComConfig;

import log.L;
import util.PermissionUtil;
import util.StringUtils;

public class XunWebActivity extends BaseWebActivity {
    /**
     * Request code that links the location request in checkBluetoothPermission to its branch in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_BLUE_TOOTH = 1000;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //注册蓝牙回调
        JsBleClient.init(XunWebActivity.this);
        JsBleClient.setResultCallback(new JsBleResultCallBack() {
            @Override
            public void setResult(int resultCode) {
                L.d("Ble", "setResultCallback resultCode = " + resultCode);

                // The result code reaches the page as a decimal string, so 3 becomes "3".
                callBackToH5("startBluetoothScan", String.valueOf(resultCode));
            }

            @Override
            public void scanTargetDevice(Beacon beacon) {
                L.d("Ble", "TestHttpActivity scanTargetDevice beacon= " + JSON.toJSONString(beacon));
                // The second argument tells the page whether a device was found: "0" with an empty
                // payload, or "1" with the beacon serialized as JSON.
                if (beacon == null) {
                    callBackToH5("startBluetoothScan", "0", "");
                } else {
                    callBackToH5("startBluetoothScan", "1", JSON.toJSONString(beacon));
                }
            }
        });
    }

    private void checkBluetoothPermission() {
        // Runtime permissions exist only from Android 6.0 (M), so nothing is requested on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 动态申请蓝牙扫描所需的定位权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_BLUE_TOOTH);
            }
        }
    }


    @Override
    protected void doMessageEvent(String message) {
        super.doMessageEvent(message);

        // The cast expects the message to parse to a JSON object, and "param" below is read only
        // for "startTrack".
        JSONObject obj = (JSONObject) JSON.parse(message);
        String type = obj.getString("type");

        if (StringUtils.isEquals(type, "startBluetoothScan")) {
            // Without permission the scan does not start here; onRequestPermissionsResult starts
            // it if the user grants the request.
            if (PermissionUtil.checkBluetoothPermission(this) == false) {
                checkBluetoothPermission();
                return;
            }
            JsBleClient.startScan();
        } else if (StringUtils.isEquals(type, "startTrack")) {
            JSONObject param = obj.getJSONObject("param");
            String personNO = param.getString("personNo");
            String projectNo = param.getString("projectNo");
            String taskId = param.getString("taskId");
            // The IDs are saved before tracing starts, so they are stored even when tracing has to
            // wait for a permission result.
            UserComConfig.saveXunGengPersonNO(this, personNO);
            UserComConfig.saveXunGengProjectNO(this, projectNo);
            UserComConfig.saveXunGengTaskId(this, taskId);

            L.d("xungeng", "personNO = " + personNO + ",taskId " +  taskId);
            if (checkLocationPermission()) {
                startTrace();
            } else {
                checkPermission();
            }
        } else if (StringUtils.isEquals(type, "stopTrack")) {
            stopTrace();
        }
    }

    /**
     * 开启轨迹服务
     */
    private void startTrace() {

        HawEyeService.xunTraceAction(this, HawEyeService.Control.START_TRACE);
    }

    /**
     * 关闭停止定位
     */
    private void stopTrace() {
        HawEyeService.xunTraceAction(this, HawEyeService.Control.DESTOY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("cxd","onRequestPermissionsResult requestCode = " + requestCode);
        // In each branch, only the first entry of grantResults decides the outcome.
        if (requestCode == REQUEST_BLUE_TOOTH) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("cxd", "已经申请相关权限");
                JsBleClient.startScan();
            } else {
                Log.d("cxd", "未申请相关权限");
                // After a denial, the settings prompt appears only if the Bluetooth permission
                // check still fails.
                if (PermissionUtil.checkBluetoothPermission(this) == false) {
                    PermissionUtil.enterSettings(this, "获取蓝牙定位权限", "捷服务需要获取定位权限才能进行蓝牙扫描");
                }
            }
        }else if(requestCode == 1001)
        {
            // A grant under code 1001 starts tracing, and a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("cxd", "已经申请相关权限");
                startTrace();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the BLE client that initView set up.
        JsBleClient.close();
    }
}
