package js.ble.service.client;

import com.vise.baseble.model.Beacon;

/**
 * setResult receives OpenResultCode values, including failed pre-scan checks and exceptions.
 */
public interface JsBleResultCallBack {
    /**
     * 相关信息 回调
     *
     * @param result result
     */
    void setResult(int result);

    /**
     * 扫描到的目标Beacon
     *
     * @param beacon 目标设备
     */
    void scanTargetDevice(Beacon beacon);
}
