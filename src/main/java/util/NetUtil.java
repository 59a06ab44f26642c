/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and of
 * which kind. A null context or missing service counts as no network.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import common.NetChangeEvent;

public class NetUtil {

    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The current connection as a NetChangeEvent status: DISCONNECTED, CONNECT_TO_WIFI or
     * CONNECT_TO_GPRS.
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetChangeEvent.DISCONNECTED;
        }
        // Any connected network that is not Wi-Fi, such as Ethernet, is reported as
        // CONNECT_TO_GPRS.
        return info.getType() == ConnectivityManager.TYPE_WIFI
                ? NetChangeEvent.CONNECT_TO_WIFI : NetChangeEvent.CONNECT_TO_GPRS;
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, which both public
        // methods treat as disconnected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
