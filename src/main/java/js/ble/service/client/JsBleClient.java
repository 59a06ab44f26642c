/*
 * Static entry points that forward each call to the BleOpenDoorAction singleton. Callers can run
 * init, setResultCallback and startScan, then close, without holding an instance.
 */
package js.ble.service.client;

import android.app.Activity;

import js.ble.service.bluetooth.BluetoothOptions;

public class JsBleClient {
    public static void init(Activity activity) {
        BleOpenDoorAction.getInstance().init(activity);
    }

    /**
     * 开启扫描设备功能
     */
    public static void startScan() {
        // Passing null makes BleOpenDoorAction use BluetoothOptions.createSimple() defaults.
        startScan(null);
    }

    /**
     * 开门结果回调
     *
     * @param resultBack 回调 resultBack
     */
    public static void setResultCallback(JsBleResultCallBack resultBack) {
        BleOpenDoorAction.getInstance().setResultCallback(resultBack);
    }

    /**
     * 开启扫描设备功能
     */
    public static void startScan(BluetoothOptions options) {
        BleOpenDoorAction.getInstance().startScan(options);
    }

    /**
     * 要在onDestory 时调用
     */
    public static void close() {
        BleOpenDoorAction.getInstance().close();
    }

}
