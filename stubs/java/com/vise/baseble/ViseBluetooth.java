/*
 * Stand-in for ViseBle 1.0.x (com.vise.baseble), which no registry here serves: the called members,
 * handed on to Android's own Bluetooth LE API (BluetoothLeScanner scans, BluetoothDevice.connectGatt,
 * CCCD notifications). Callbacks run on the main thread.
 */
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.PeriodScanCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.UUID;

public class ViseBluetooth {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final ViseBluetooth INSTANCE = new ViseBluetooth();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private int scanTimeout = 20000;
    private BluetoothGatt gatt;
    private boolean connected;
    private IConnectCallback connectCallback;
    private IBleCallback<BluetoothGattCharacteristic> notifyCallback;

    public static ViseBluetooth getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager bm = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bm != null ? bm.getAdapter() : null;
    }

    public ViseBluetooth setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    /** Scans until stopScan, or until the scan timeout, which calls callback.scanTimeout(). */
    public void startScan(final PeriodScanCallback callback) {
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            try {
                scanner.startScan(callback);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(callback.timeoutTask);
        callback.timeoutTask = () -> {
            stopScan(callback);
            callback.scanTimeout();
        };
        if (scanTimeout > 0) handler.postDelayed(callback.timeoutTask, scanTimeout);
    }

    public void stopScan(PeriodScanCallback callback) {
        handler.removeCallbacks(callback.timeoutTask);
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            try {
                scanner.stopScan(callback);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /** Reports onConnectSuccess once the services are discovered. A null device is ignored, as in ViseBle. */
    public void connect(BluetoothLeDevice device, boolean autoConnect, IConnectCallback callback) {
        if (device == null || callback == null) return;
        connectCallback = callback;
        try {
            gatt = device.getDevice().connectGatt(context, autoConnect, gattCallback);
        } catch (SecurityException e) {
            handler.post(() -> callback.onConnectFailure(new BleException(BleException.CONNECT_ERR, e.toString())));
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean enableCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                                    IBleCallback<BluetoothGattCharacteristic> callback, boolean isIndication) {
        if (gatt == null || characteristic == null) {
            if (callback != null) callback.onFailure(new BleException(BleException.OTHER_ERR, "gatt or characteristic is null"));
            return false;
        }
        notifyCallback = callback;
        try {
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor d = characteristic.getDescriptor(CCCD);
            if (d == null) return true;
            d.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(d);
        } catch (SecurityException e) {
            if (callback != null) callback.onFailure(new BleException(BleException.OTHER_ERR, e.toString()));
            return false;
        }
    }

    /** Selects the UUIDs for ViseBle's read/write calls, which the app never makes; nothing to keep. */
    public ViseBluetooth withUUIDString(String service, String characteristic, String descriptor) {
        return this;
    }

    public void disconnect() {
        if (gatt != null) {
            try {
                gatt.disconnect();
            } catch (SecurityException ignored) {
            }
        }
    }

    public void clear() {
        notifyCallback = null;
    }

    public void close() {
        if (gatt != null) {
            try {
                gatt.close();
            } catch (SecurityException ignored) {
            }
        }
        gatt = null;
        connected = false;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, int newState) {
            final IConnectCallback cb = connectCallback;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                try {
                    g.discoverServices();
                } catch (SecurityException e) {
                    handler.post(() -> cb.onConnectFailure(new BleException(BleException.CONNECT_ERR, e.toString())));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                final boolean wasConnected = connected;
                connected = false;
                handler.post(() -> {
                    if (cb == null) return;
                    if (wasConnected) cb.onDisconnect();
                    else cb.onConnectFailure(new BleException(BleException.CONNECT_ERR, "connect failed, gatt status " + status));
                });
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            final IConnectCallback cb = connectCallback;
            if (status == BluetoothGatt.GATT_SUCCESS) connected = true;
            handler.post(() -> {
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onConnectSuccess(g, status);
                else cb.onConnectFailure(new BleException(BleException.CONNECT_ERR, "service discovery failed, gatt status " + status));
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic characteristic) {
            final IBleCallback<BluetoothGattCharacteristic> cb = notifyCallback;
            if (cb != null) handler.post(() -> cb.onSuccess(characteristic, 0));
        }
    };
}
