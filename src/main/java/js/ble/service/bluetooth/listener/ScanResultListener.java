package js.ble.service.bluetooth.listener;

import com.vise.baseble.model.Beacon;

/**
 * Implemented by BluetoothLeService, which forwards both calls to its service callback if one is
 * set.
 */
public interface ScanResultListener {
    /**
     * 开门详细信息
     *
     * @param code code
     */
    void scanAndOpenDoorResult(int code);

    /**
     * 扫描的目标设备
     *
     * @param beacon beacon
     */
    void scanTargetDevice(Beacon beacon);
}
