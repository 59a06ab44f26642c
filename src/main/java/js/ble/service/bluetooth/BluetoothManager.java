/*
 * Scans for BLE devices that report one fixed UUID, picks the strongest and manages a connection
 * to it through ViseBluetooth, reporting numeric result codes to a ScanResultListener. init must
 * run first, because it creates the handler and stores the context used for broadcast logging.
 * scanBluetoothList resets state and starts a timed scan, and periodScanCallback collects matching
 * devices, later stopping the scan and passing the strongest to the listener. startConnect
 * connects to that device, with connectCallback retrying and subscribing to notifications. A
 * handler message and a delayed runnable implement the connect timeout and the window after an
 * open.
 */
package js.ble.service.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.PeriodScanCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.Beacon;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import js.ble.service.bluetooth.listener.ScanResultListener;
import js.ble.service.utils.LBle;
import js.ble.service.utils.ObjectHelper;
import js.ble.service.utils.StringUtils;
import js.ble.service.utils.WeakHandler;

import log.L;

public class BluetoothManager {
    /**
     * Shared instance, created lazily by getInstance with double-checked locking.
     */
    protected static BluetoothManager client;
    /**
     * Time of the latest scanBluetoothList call, in milliseconds.
     */
    public static long mStartScanTime = 0;
    protected BluetoothOptions options;
    
    private final String TAG = "Ble";
    
    /**
     * Milliseconds after the scan starts before the collected devices are evaluated.
     */
    private int scanInteval = 3000;
    protected BleHandler handler;
    private Context context;

    public static BluetoothManager getInstance() {
        if (client == null) {
            synchronized (BluetoothManager.class) {
                if (client == null) {
                    client = new BluetoothManager();
                }
            }
        }
        return client;
    }

    public BluetoothManager() {
    }

    /**
     * Holds the manager through WeakHandler; the only message it handles is the connect timeout,
     * which reports 1005 to the listener.
     */
    class BleHandler extends WeakHandler<BluetoothManager> {
        public BleHandler(BluetoothManager manager) {
            super(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_CONNECT_TIME_OUT_WHAT:
                	notifyOpenDoorResult(1005);
                	
                	LBle.d(TAG,"连接时间 --> sendEventBusMsg 超时断开 ");
                	showTips("连接时间 --> sendEventBusMsg 超时断开 ");
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Any pending timeout is removed before posting, so only the latest call's deadline of
     * options.getTimeOut() ms counts; handler comes from init and options from scanBluetoothList.
     */
    protected void sendDelayTimeOutMessage() {
        if (handler != null) {
            handler.removeMessages(MSG_CONNECT_TIME_OUT_WHAT);
            handler.sendEmptyMessageDelayed(MSG_CONNECT_TIME_OUT_WHAT, options.getTimeOut());
        }
    }
    private static final int MSG_CONNECT_TIME_OUT_WHAT = 3;

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // The handler must exist before any scan or connection, because result reporting, retries
        // and timeouts all post to it.
        this.handler = new BleHandler(this);
        ViseBluetooth.getInstance().init(context);
    }
    
    private long startScanTime = 0;
    private List<BluetoothLeDevice> scanList = Collections.synchronizedList(new ArrayList<BluetoothLeDevice>());
    private List<BluetoothLeDevice> receiveScanList = Collections.synchronizedList(new ArrayList<BluetoothLeDevice>());
    
    /**
     * One callback object serves both startScan and stopScan, so both calls refer to the same
     * registration.
     */
    PeriodScanCallback periodScanCallback = new PeriodScanCallback() {
    	
		@Override
		public void scanTimeout() {
			LBle.d(TAG,"蓝牙开门结果----scanTimeout--> ");
			
			try{
				// At scan timeout, 1001 is reported if an earlier interval collected a device,
				// otherwise 1003; stopScan runs in the finally block even if the listener throws.
				if(receiveScanList.size()>0){
					notifyOpenDoorResult(1001);
				}else{
					notifyOpenDoorResult(1003);
				}
				
			}catch (Exception e){
				e.printStackTrace();
			}finally {
				stopScan();
			}
			
		}

		@Override
		public void onDeviceFound(BluetoothLeDevice data) {
			long currentTime = System.currentTimeMillis();
			
			// Evaluation happens on the first callback at least scanInteval ms after the start.
			// Example: with a start at t=0, a device arriving at t=3200 moves scanList into
			// receiveScanList, stops the scan and picks the strongest; the device of that call is
			// not added.
			if(currentTime - startScanTime >= scanInteval){
				receiveScanList.addAll(scanList);

				startScanTime = currentTime;
				stopScan();
				
				openDoorAction();
				
				scanList.clear();
				return;
			}
			
			// Devices with a name are logged and broadcast whatever their UUID.
			if (!StringUtils.isEmpty(data.getName())) {
				String scanInfo = "******* 发现设备 ***** " + data.getUuid() + " -- "
						+ data.getAddress() + " --- " + data.getName();
	            Log.d(TAG, scanInfo);
	            showTips(scanInfo);
	        }
			
			// Only devices whose UUID equals this fixed value become candidates.
			if(StringUtils.isEquals(data.getUuid(),"AB8190D5-D11E-4941-ACC4-42F30510B408")){
				scanList.add(data);
			}
		}
	};
	
	private boolean isBluetoothOpen = false;
    
    private void openDoorAction(){
    	// With no candidates the listener gets code 102 instead of a device.
    	if(ListUtils.isNotEmpty(receiveScanList)){
    		praseBleDeviceList(receiveScanList);
    	}else{
    		notifyOpenDoorResult(102);	
    	}
    }
    
    
    protected void praseBleDeviceList(List<BluetoothLeDevice> list){
    	// Sorts in place by descending RSSI, so a device at -60 comes before one at -75 and index
    	// 0 is the strongest; the caller passes only non-empty lists.
    	Collections.sort(list, new Comparator<BluetoothLeDevice>() {
    		public int compare(BluetoothLeDevice lhs, BluetoothLeDevice rhs) {
    			if(lhs.getRssi() > rhs.getRssi()){
    				return -1;
    			}else if(lhs.getRssi() == rhs.getRssi()){
    				return 0;
    			}else{
    				return 1;
    			}
    		}
    	});
    	//选择一个信号最强的
    	BluetoothLeDevice btGDevice = list.get(0);
    	openDoorActionByDevice(btGDevice);
    }
    
    //选择一个最强的
    protected void openDoorActionByDevice(BluetoothLeDevice btGDevice){
    	// The chosen device becomes the target of later startConnect calls.
    	mDevice = btGDevice;
    	Beacon beacon;
		beacon = btGDevice.getBeacon();
		
		if(scanResultListener != null){
			// The listener receives the beacon data, not the device; this method does not connect.
			scanResultListener.scanTargetDevice(beacon);
		}

		Log.d(TAG, "beacon == "+JSON.toJSONString(beacon)+",rssi = "+btGDevice.getRssi());
    }
    
    
    public void scanBluetoothList(BluetoothOptions condition,ScanResultListener bldRetrunListener){

        // A null condition falls back to the default options.
        if (null == condition) {
            condition = BluetoothOptions.createSimple();
        }
        this.options = condition;
        isConnectSuccess = false;
        isOpening.set(false);
        mStartScanTime = System.currentTimeMillis();
        
        // A null listener is rejected here, after options and flags have already been reset.
        ObjectHelper.requireNonNull(bldRetrunListener, "ScanResultListener is null");
        this.scanResultListener = bldRetrunListener;
        // Both candidate lists are cleared so devices from an earlier scan cannot win this one.
        receiveScanList.clear();
        scanList.clear();
        startScanTime = System.currentTimeMillis();
        // The library's scan timeout is set to condition.getScanTime() ms, 5000 by default.
        ViseBluetooth.getInstance()
                .setScanTimeout(condition.getScanTime())
                .startScan( periodScanCallback);
    }
    

    /***************************************
     * 返回给调用方
     *******************************************/
    
    private ScanResultListener scanResultListener;
    
    public void notifyOpenDoorResult(int resultCode){
    	// Code 1000 opens the window from openDelay before the listener is told.
    	if(resultCode == 1000){//成功之后，延迟
    		openDelay();
    	}
    	
    	if(scanResultListener != null){
    		scanResultListener.scanAndOpenDoorResult(resultCode);
    	}
    	
    	// Each reported result cancels a pending connect timeout, so a 1005 cannot follow another
    	// result.
    	handler.removeMessages(MSG_CONNECT_TIME_OUT_WHAT);
    }
    
    
    /***************************************
     * 连接设备
     *******************************************/
    private BluetoothGattCharacteristic mWriteCharacteristic;
    
    private BluetoothLeDevice mDevice;
    /**
     * Connection attempts since the last destroy; startConnect increments it and destroy resets it
     * to 0.
     */
    private int connectTimes = 0;
    private boolean isConnectSuccess = false;
    private IConnectCallback connectCallback = new IConnectCallback() {
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            LBle.d(TAG,"连接硬件设备成功  Connect Success!"+System.currentTimeMillis());
            showTips("连接硬件设备成功  Connect Success! time == "+System.currentTimeMillis());
            
            // Set before the service lookup, so a failed lookup below still counts as connected
            // for the retry logic.
            isConnectSuccess = true;
            
            try{
	            // Android's getService returns null when the service is absent, so a missing
	            // service or characteristic ends in the catch block and is only logged.
	            BluetoothGattService mBluetoothGattService = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
	            mWriteCharacteristic = mBluetoothGattService.getCharacteristic(UUID.fromString("0000ffe7-0000-1000-8000-00805f9b34fb"));
	            
	            BluetoothGattCharacteristic notityCharacteristic = mBluetoothGattService.getCharacteristic(UUID.fromString("0000ffe8-0000-1000-8000-00805f9b34fb"));
	            // Subscribes to the notify characteristic so replies from the device reach
	            // bleCallback.
	            ViseBluetooth.getInstance().enableCharacteristicNotification(notityCharacteristic, bleCallback, false);
	            
	            ViseBluetooth.getInstance().withUUIDString("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe7-0000-1000-8000-00805f9b34fb", null);
	            
            }catch (Exception e){
            	e.printStackTrace();
            	LBle.d(TAG,"连接硬件设备服务异常 ===》》》》"+e.getMessage());
            	showTips("连接硬件设备服务异常 ===》》》》"+e.getMessage());
            }
        }

        @Override
        public void onConnectFailure(BleException exception) {
        	// Retries 100 ms later while attempts remain. With the default of 3 and the counter
        	// starting at 0, attempts 1 and 2 fail and retry, and the third failure reports 1004.
        	if(connectTimes < options.getReConnectTimes() && !isConnectSuccess){
        		LBle.d(TAG,"没有连接上，重新连接");
        		showTips("没有连接上，重新连接");

		        handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						startConnect();
					}
				},100);
        	}else if(connectTimes >= options.getReConnectTimes() && !isConnectSuccess){
        		
        		LBle.d(TAG,"与设备连接失败，重新连接超过3次，开门失败");
        		showTips("与设备连接失败，重新连接超过3次，开门失败");
        		notifyOpenDoorResult(1004);
        	}
        }

        @Override
        public void onDisconnect() {
        	// A disconnect resets the attempt counter and releases the library's connection state.
        	destroy();
        }
    };
    
    
    
    private AtomicBoolean isOpening = new AtomicBoolean(false);

    public void startConnect() {
    	// An existing connection is torn down first, which also resets connectTimes to 0 before
    	// this attempt is counted.
    	if(ViseBluetooth.getInstance().isConnected()){
    		destroy();
    	}
    	
        ViseBluetooth.getInstance().connect(mDevice, false,connectCallback);
        connectTimes ++;
    }

    /**
     * True while the window started by a 1000 result is open.
     */
    public boolean isStillOpenTime(){
    	return isBluetoothOpen;
    }
    
    
    protected void openDelay(){
    	// The flag stays true for options.getDelayTime() ms, 4000 by default, then the posted
    	// runnable clears it.
    	isBluetoothOpen = true;
       
    	handler.postDelayed(new Runnable() {
    		@Override
    		public void run() {
    			isBluetoothOpen = false;
    		}
    	}, options.getDelayTime());
    }

    

    public void stopScan() {
    	L.d(TAG, " -- 停止扫描蓝牙设备了 -->");
        ViseBluetooth.getInstance().stopScan(periodScanCallback);
    }

    /**
     * Disconnects, clears and closes the library connection in that order and resets the attempt
     * counter; the context is left as is, unlike in destory.
     */
    public void destroy() {
    	connectTimes = 0;
        ViseBluetooth.getInstance().disconnect();
        ViseBluetooth.getInstance().clear();
        ViseBluetooth.getInstance().close();
    }

    /**
     * 接收硬件通知数据的回调
     */
	private final IBleCallback bleCallback = new IBleCallback() {
        // Only characteristic payloads are handled: their bytes are logged and broadcast as hex,
        // and other data is ignored.
        @Override
        public void onSuccess(Object data, int charaUse) {
            LBle.i(TAG,"注册之后才能接受到硬件回传过来的数据 notify onSuccess:    o = " + data);
            showTips("注册之后才能接受到硬件回传过来的数据 notify onSuccess:    o = " + data);
            
            if (data == null) {
                return;
            }
            if (data instanceof BluetoothGattCharacteristic) {
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) data;
                if (characteristic.getValue() == null) {
                    return;
                }
                
                byte[] value = characteristic.getValue();
                LBle.i(TAG, "接收数据回调  onSuccess:"
                        + StringUtils.bytesToHexStr(value));
                showTips("接收数据回调  onSuccess:"
                        + StringUtils.bytesToHexStr(value));
            }
        }

        @Override
        public void onFailure(BleException exception) {
            LBle.i(TAG, "notify fail:    exception == null ");
            showTips("notify fail:    exception == null ");
            if (exception == null) {
                return;
            }
            LBle.i(TAG, "notify fail:" + exception.getDescription());
            showTips("notify fail:" + exception.getDescription());
        }
    };
    

    /**
     * 释放资源
     */
    public void destory() {
        // Drops the context reference; showTips depends on it, so init must run again before
        // further use.
        if (this.context != null) {
            this.context = null;
        }
    }
    
    
    /**
     * Each message goes to the log and to a broadcast with action BT_LOG_ACTION and extra tips,
     * sent through the context from init.
     */
    protected void showTips(String msg){
		
		Log.v("Ble", "------------" + msg + "--------------");
		Intent intent = new Intent("BT_LOG_ACTION");
		intent.putExtra("tips", msg);
		context.sendBroadcast(intent);
    }
    
}
