/*
 * Result codes passed to JsBleResultCallBack.setResult. The 100 range covers Bluetooth and
 * location problems and the 1000 range covers open-door outcomes. Codes from the service reach the
 * callback unchanged.
 */
package js.ble.service.client;

public interface OpenResultCode {
    /**
     * 异常
     */
    int ScanResultCode_ble_close = 100;
    int ScanResultCode_ble_verion_low = 101;
    int ScanResultCode_ble_scan_empty = 102;
    int ScanResultCode_location_service_not_open = 103;


    /**
     * 开门结果
     */
    int ResultCode_Suc = 1000;
    int ResultCode_Fail = 1001;
    int ResultCode_NoPrimiss = 1002;
    int ResultCode_TooFar = 1003;
    int ResultCode_ConnectFail = 1004;
    int ResultCode_OpenDoorTimeOut = 1005;
    int ResultCode_WriteFail = 1006;
    /**
     * 异常
     */
    int ResultCode_Exception = 1007;


    int ResultCode_Door_Already_open = 2002;


}
