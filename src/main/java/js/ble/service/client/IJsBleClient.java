/*
 * Contract for the scan client: init it with an activity, set a result callback, scan, and close
 * when done.
 */
package js.ble.service.client;

import android.app.Activity;

import js.ble.service.bluetooth.BluetoothOptions;

public interface IJsBleClient {

    void init(Activity activity);

    void startScan(BluetoothOptions bluetoothOptions);

    void close();

    void setResultCallback(JsBleResultCallBack resultCallBack);
}
