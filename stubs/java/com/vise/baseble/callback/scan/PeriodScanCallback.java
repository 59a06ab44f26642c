// Stand-in for ViseBle 1.0.x (com.vise.baseble.callback.scan): a BLE scan callback that turns each
// scan result into a BluetoothLeDevice and is told when the scan period ends.
package com.vise.baseble.callback.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;

public abstract class PeriodScanCallback extends ScanCallback {
    /** Set by ViseBluetooth.startScan: ends the scan after the scan timeout. */
    public Runnable timeoutTask = () -> { };
    private final Handler main = new Handler(Looper.getMainLooper());

    public abstract void scanTimeout();

    public abstract void onDeviceFound(BluetoothLeDevice device);

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        final BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() != null ? result.getScanRecord().getBytes() : null, System.currentTimeMillis());
        main.post(() -> onDeviceFound(device));
    }
}
