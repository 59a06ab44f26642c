/*
 * Lets BluetoothLeService pass result codes and found beacons to its bound client.
 */
package js.ble.service.client;

import com.vise.baseble.model.Beacon;

public interface BleServiceCallBack {
    /**
     * 蓝牙操作返回值
     *
     * @param code
     */
    void bleCallBack(int code);

    void scanDeviceBack(Beacon beacon);
}
