/*
 * A bound service that runs the BluetoothManager singleton's scan and relays its results to a
 * single registered BleServiceCallBack. A client binds, gets the instance through MyBinder, sets
 * the callback and then calls startScan. Scan and open-door codes arrive at bleCallBack and target
 * beacons at scanDeviceBack. isStillOpenTime and destroy only delegate to BluetoothManager.
 */
package js.ble.service.client;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.vise.baseble.model.Beacon;

import js.ble.service.bluetooth.BluetoothManager;
import js.ble.service.bluetooth.BluetoothOptions;
import js.ble.service.bluetooth.listener.ScanResultListener;
import js.ble.service.utils.LBle;
import js.ble.service.utils.ObjectHelper;

/**
 * 扫描蓝牙服务
 */
public class BluetoothLeService extends Service {

    /**
     * Returns the service object itself, so only clients in the same process can use it.
     */
    protected class MyBinder extends Binder {
        protected BluetoothLeService getBleService() {
            return BluetoothLeService.this;
        }
    }

    private static final String TAG = "Ble";
    private MyBinder myBinder = new MyBinder();
    private BleServiceCallBack serviceCallBack;

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LBle.e(TAG, "BluetoothLeService  onStartCommand()");
        // If the process is killed after the service was started, Android restarts it and
        // redelivers the last intent.
        return Service.START_REDELIVER_INTENT;
    }


    protected void startScan(BluetoothOptions bluetoothOptions) {

        // The callback is read on each result, so results arriving while none is set are dropped.
        BluetoothManager.getInstance().scanBluetoothList(bluetoothOptions, new ScanResultListener() {
            @Override
            public void scanAndOpenDoorResult(int code) {
                if (serviceCallBack != null) {
                    serviceCallBack.bleCallBack(code);
                }
            }

            @Override
            public void scanTargetDevice(Beacon beacon) {
                if (serviceCallBack != null) {
                    serviceCallBack.scanDeviceBack(beacon);
                }
            }
        });

    }

    /**
     * 设置服务回调
     *
     * @param serviceCallBack
     */
    public void setServiceCallBack(BleServiceCallBack serviceCallBack) {
        // Only one callback is held; a later call replaces the earlier one.
        ObjectHelper.requireNonNull(serviceCallBack, "BleServiceCallBack is null");
        this.serviceCallBack = serviceCallBack;
    }

    /**
     * 检查是否在开门时间内
     */
    public boolean isStillOpenTime() {
        return BluetoothManager.getInstance().isStillOpenTime();
    }


    /**
     * 停止扫描
     */
    public void destroy() {
        BluetoothManager.getInstance().destroy();
    }

    private void showTips(String tips) {
        Log.v(TAG, "------------" + tips + "--------------");
        Intent intent = new Intent("BT_LOG_ACTION");
        intent.putExtra("tips", tips);
        sendBroadcast(intent);
    }
}
