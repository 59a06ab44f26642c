/*
 * Keeps one connectivity watcher per application context and passes changes on to registered
 * listeners. init must run before obtain returns anything. registerNetworkListener records the
 * current status, then registers one receiver for CONNECTIVITY_ACTION on the application context.
 * Each broadcast reclassifies the active network, and the listeners are called only when the
 * status differs from the last one seen, so a broadcast that repeats the current state is ignored.
 */
package networkHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity (CONNECTIVITY_ACTION) for the whole app and tells the registered listeners
 * whenever the connection state or its kind changes.
 */
public class NetworkListenerHelper {

    public interface NetworkConnectedListener {
        void onNetworkConnected(boolean isConnected, NetworkStatus status);
    }

    private static volatile NetworkListenerHelper sInstance;

    private final Context mContext;
    /**
     * A copy-on-write list lets listeners add or remove themselves while a broadcast is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<NetworkConnectedListener> mListeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver mReceiver;
    private NetworkStatus mLastStatus;

    private NetworkListenerHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /** One helper per application (a host that makes a new application gets a new helper). */
    public static NetworkListenerHelper init(Context context) {
        // Application contexts are compared by identity. A different application replaces the
        // helper, and the new helper starts with no listeners and no receiver.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            synchronized (NetworkListenerHelper.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one helper. The field is volatile, so the published helper is seen
                // fully built.
                if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
                    sInstance = new NetworkListenerHelper(context);
                }
            }
        }
        return sInstance;
    }

    /** The helper made by init; null before it. */
    public static NetworkListenerHelper obtain() {
        return sInstance;
    }

    @SuppressWarnings("deprecation")
    public synchronized void registerNetworkListener() {
        // Later calls return here, so each helper registers at most one receiver.
        if (mReceiver != null) {
            return;
        }
        mLastStatus = currentStatus();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkStatus status = currentStatus();
                // Enum values are compared, so a change of kind also counts. For example, WIFI
                // then MOBILE calls the listeners with (true, MOBILE), and MOBILE then NONE calls
                // them with (false, NONE).
                if (status != mLastStatus) {
                    mLastStatus = status;
                    for (NetworkConnectedListener listener : mListeners) {
                        listener.onNetworkConnected(status != NetworkStatus.NONE, status);
                    }
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addListener(NetworkConnectedListener listener) {
        // contains uses equals, so adding the same listener twice keeps one entry; a null listener
        // is ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(NetworkConnectedListener listener) {
        mListeners.remove(listener);
    }

    @SuppressWarnings("deprecation")
    private NetworkStatus currentStatus() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkStatus.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkStatus.MOBILE;
            // Any other connected type, such as Ethernet, is reported as OTHER, and the listeners
            // still see it as connected.
            default:
                return NetworkStatus.OTHER;
        }
    }
}
