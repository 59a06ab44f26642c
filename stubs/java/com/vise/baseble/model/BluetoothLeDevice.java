// Stand-in for ViseBle 1.0.x (com.vise.baseble.model): one scanned device with its RSSI, raw scan
// record and, when it advertises one, its iBeacon.
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final Beacon beacon;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.beacon = Beacon.parse(scanRecord, rssi);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public int getRssi() {
        return rssi;
    }

    /** The iBeacon proximity UUID (upper case), or null for a device that is no iBeacon. */
    public String getUuid() {
        return beacon != null ? beacon.getUuid() : null;
    }

    public Beacon getBeacon() {
        return beacon;
    }
}
