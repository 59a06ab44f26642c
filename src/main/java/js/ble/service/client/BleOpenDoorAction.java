/*
 * Drives a Bluetooth scan from an activity. init binds BluetoothLeService and prepares
 * BluetoothManager; once the binding connects, the service gets a callback that sends result codes
 * and found beacons back here. startScan checks the options, then location, BLE support and the
 * Bluetooth switch, and asks the bound service to scan. Every result code goes through a handler
 * to the registered JsBleResultCallBack's setResult, while found beacons go straight to
 * scanTargetDevice.
 */
package js.ble.service.client;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.vise.baseble.model.Beacon;
import com.vise.baseble.utils.BleUtil;

import js.ble.service.bluetooth.BluetoothManager;
import js.ble.service.bluetooth.BluetoothOptions;
import js.ble.service.utils.BluetoothUtils;
import js.ble.service.utils.LBle;
import js.ble.service.utils.ObjectHelper;
import js.ble.service.utils.WeakHandler;

import log.L;

public class BleOpenDoorAction implements IJsBleClient {

    protected Activity activity;
    protected final String TAG = "Ble";
    protected JsBleResultCallBack callBak;

    protected BleHandler handler;

    /**
     * Lazily created singleton; JsBleClient reaches every method through getInstance.
     */
    protected static BleOpenDoorAction client;

    /**
     * Stays null until onServiceConnected runs. Binding is asynchronous, so startBlueScan checks
     * it before asking the service to scan.
     */
    protected BluetoothLeService mBluetoothLeService;

    public static BleOpenDoorAction getInstance() {
        if (client == null) {
            synchronized (BleOpenDoorAction.class) {
                if (client == null) {
                    client = new BleOpenDoorAction();
                }
            }
        }
        return client;
    }

    protected BleOpenDoorAction() {

    }

    /**
     * The binder is cast to BluetoothLeService.MyBinder, which matches the in-process service that
     * bindService binds.
     */
    protected ServiceConnection bluetoolthConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LBle.d(TAG, "onServiceConnected  BluetoothLeService = " + service.toString());
            showTips("onServiceConnected  BluetoothLeService = " + service.toString());
            BluetoothLeService.MyBinder binder = (BluetoothLeService.MyBinder) service;
            mBluetoothLeService = binder.getBleService();
            // Codes are routed through onEventMainThread so they reach setResult through the
            // handler. Beacons are passed directly to the client callback when one is set.
            mBluetoothLeService.setServiceCallBack(new BleServiceCallBack() {
                @Override
                public void bleCallBack(int code) {
                    onEventMainThread(code);
                }

                @Override
                public void scanDeviceBack(Beacon beacon) {
                    if (callBak != null) {
                        callBak.scanTargetDevice(beacon);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void init(Activity activity) {
        ObjectHelper.requireNonNull(activity, "Activity is null");
        this.activity = activity;
        // sendMessage posts to this handler, so init has to run before startScan can report any
        // code.
        handler = new BleHandler(this);
        //bind蓝牙服务
        bindService();

        // 初始化 蓝牙杂项
        BluetoothManager.getInstance().init(activity);
    }


    @Override
    public void setResultCallback(JsBleResultCallBack resultCallBack) {
        this.callBak = resultCallBack;
    }


    @Override
    public void startScan(BluetoothOptions options) {
        // A null options object falls back to BluetoothOptions.createSimple() defaults.
        if (options == null) {
            options = BluetoothOptions.createSimple();
        }
        //Check exception
        if (options.getScanTime() < 2000) {
            throw new IllegalArgumentException("scan time must be more than 2000");
        }
        if (options.getReConnectTimes() < 0) {
            throw new IllegalArgumentException("reConnect time must be more than 0");
        }
        if (options.getDelayTime() < 2000) {
            throw new IllegalArgumentException("delay time must be more than 2000");
        }
        if (options.getTimeOut() < 5000) {
            throw new IllegalArgumentException("time out must be more than 5000");
        }

        // Any exception thrown inside this block reaches the callback as ResultCode_Exception
        // rather than the caller.
        try {
            // 检查回调
            ObjectHelper.requireNonNull(callBak, "回调接口不能为空");

            //检查服务是否启动
            if (mBluetoothLeService == null) {
                // Binding does not finish within this call, so the service field is still null for
                // the scan started below.
                bindService();
            }
            //检查是否可开启扫描
            if (checkCanScanBlueToothList()) {
                //开始查询
                startQueryAction(options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //异常情况
            sendMessage(OpenResultCode.ResultCode_Exception);
        }
    }

    /**
     * 检查是否可开启扫描
     */
    private boolean checkCanScanBlueToothList() {
        // The checks run in a fixed order and the first failure sends its code and stops. With
        // location and Bluetooth both off, only 103 is reported.
        if (!BluetoothUtils.isLocServiceEnable(activity)) {
            sendMessage(OpenResultCode.ScanResultCode_location_service_not_open);
            return false;
        }
        if (BluetoothUtils.bleLowSystemVersion()) {
            LBle.i("蓝牙版本过低");
            sendMessage(OpenResultCode.ScanResultCode_ble_verion_low);
            return false;
        }
        if (!BluetoothUtils.checkBlueToothIsOpen()) {
            LBle.i("您手机蓝牙未开启,请先打开蓝牙");
            sendMessage(OpenResultCode.ScanResultCode_ble_close);
            return false;
        }
        return true;
    }


    /**
     * 结束服务
     */
    @Override
    public void close() {
        // Service scanning is stopped first, then the service is unbound, then the
        // BluetoothManager singleton is destroyed.
        onDestory();
        unBind();
        BluetoothManager.getInstance().destroy();
    }

    /**
     * bind service
     */
    protected void bindService() {
        // Does nothing until init has stored an activity.
        if (activity != null) {
            L.d(TAG, "bindService &&& ");
            Intent intent = new Intent(activity, BluetoothLeService.class);
            activity.bindService(intent, bluetoolthConn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 解绑
     */
    protected void unBind() {
        if (activity != null) {
            activity.unbindService(bluetoolthConn);
        }
    }

    /**
     * 开启查询
     */
    protected void startQueryAction(BluetoothOptions bluetoothOptions) {
        scanBluetooth(bluetoothOptions);
    }

    /**
     * 扫描蓝牙
     */
    protected synchronized void scanBluetooth(BluetoothOptions bluetoothOptions) {
        startBlueScan(bluetoothOptions);
    }


    private void sendMessage(int code, int postion) {
        Message messageSuc = new Message();
        messageSuc.what = code;
        handler.sendMessageDelayed(messageSuc, postion);
    }

    /**
     * Queues the code, so setResult runs later from BleHandler.handleMessage rather than inside
     * the caller.
     */
    private void sendMessage(int code) {
        Message messageSuc = new Message();
        messageSuc.what = code;
        handler.sendMessage(messageSuc);
    }

    private void startBlueScan(BluetoothOptions bluetoothOptions) {
        // When BLE is not enabled, this calls BleUtil.enableBluetooth and returns without
        // scanning, so another startScan is needed afterwards.
        if (BleUtil.isBleEnable(activity)) {
            LBle.i(TAG, "开始扫描设备  scanBluetooth()");
            showTips("开始扫描设备  scanBluetooth() 开始时间 === " + System.currentTimeMillis());
            showTips("扫描设备过滤条件：信号强度：-100 到 -10 ， 设备名：JSST-BLE-ACS , 地址不为空");
            // Stores the activity in BluetoothUtils before the service scan begins.
            startScanAction();
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan(bluetoothOptions);
            }
        } else {
            BleUtil.enableBluetooth(activity, 1);
        }
    }

    /**
     * The code is first posted to the UI thread, then queued again on the handler by sendMessage.
     */
    public void onEventMainThread(final int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LBle.d(TAG, " 回调service的 蓝牙开门结果----onEventMainThread--> " + code);
                sendMessage(code);
            }
        });
    }

    /**
     * 开始扫描之前的所有操作
     */
    protected void startScanAction() {
        BluetoothUtils.setContext(activity);
    }

    /**
     * Besides logging, this broadcasts the text with action "BT_LOG_ACTION" and extra "tips" for
     * any receiver registered for that action.
     */
    protected void showTips(String tips) {
        Log.v(TAG, "------------" + tips + "--------------");
        Intent intent = new Intent("BT_LOG_ACTION");
        intent.putExtra("tips", tips);
        activity.sendBroadcast(intent);
    }

    /**
     * Codes are dropped when no result callback has been set.
     */
    protected void setCallBakCode(int code) {
        if (callBak != null) {
            callBak.setResult(code);
        }
    }

    protected void onDestory() {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.destroy();
        }
    }

    protected boolean isStillOpenTime() {
        if (mBluetoothLeService != null) {
            return mBluetoothLeService.isStillOpenTime();
        } else {
            return false;
        }
    }

    /**
     * Holds the action through WeakHandler and turns each message's what into a setResult call.
     */
    class BleHandler extends WeakHandler<BleOpenDoorAction> {
        public BleHandler(BleOpenDoorAction presenter) {
            super(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
            BleOpenDoorAction.this.setCallBakCode(msg.what);

        }
    }
}
