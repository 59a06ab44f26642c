package js.ble.service.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/** Checks made before a BLE scan. */
public class BluetoothUtils {

    private static Context sContext;

    /** The context used to reach the Bluetooth service (refreshed before every scan). */
    public static void setContext(Activity activity) {
        sContext = activity == null ? null : activity.getApplicationContext();
    }

    /** BLE needs Android 4.3 (API 18). */
    public static boolean bleLowSystemVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean checkBlueToothIsOpen() {
        BluetoothAdapter adapter = null;
        if (sContext != null) {
            BluetoothManager manager = (BluetoothManager) sContext.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager == null ? null : manager.getAdapter();
        }
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        return adapter != null && adapter.isEnabled();
    }

    /** Scanning needs the location service (GPS or network provider) on. */
    public static boolean isLocServiceEnable(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
