/*
 * Turns connectivity broadcasts into a state drawn from the NetChangeEvent constants, held in the
 * static netWorkStatus. When the new state differs from the one read at the start of onReceive, it
 * resets the counters, posts a NetChangeEvent on the default EventBus and calls each registered
 * EventHandler. The static counters track how many wifi and mobile broadcasts have arrived since
 * the last change.
 */
package broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import common.NetChangeEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import log.L;

public class NetChangeReceiver extends BroadcastReceiver {
	
	public static final String BOOT_COMPLETED_ACTION = "com.way.action.BOOT_COMPLETED";
    //当前的网络连接状态
    public static int netWorkStatus;
    private int oldNetWorkStatus = -1;
    /**
     * Public static list that callers fill; it is walked in order on every state change.
     */
    public static ArrayList<EventHandler> mListeners = new ArrayList<NetChangeReceiver.EventHandler>();
    
    /**
     * Static, so the counts persist across receiver instances.
     */
    private static int gprsCount=0;
	private static int wifiCount=0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        oldNetWorkStatus = netWorkStatus;// 先记录下以前的网络状态
        L.i("XMPPnetwork change action = " + action);
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                int netType = activeNetworkInfo.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    wifiCount++;
                    L.d(getClass(),"Net Change wifiCount = " + wifiCount);
                    // Every third wifi broadcast since the last change sets GPRS_TO_WIFI: counts 1
                    // and 2 leave the state alone, and 3 sets it. Since wifiCount % 1 is always 0,
                    // the next check runs every time and turns DISCONNECTED into CONNECT_TO_WIFI.
                    if (wifiCount % 3 == 0) {
                        netWorkStatus = NetChangeEvent.GPRS_TO_WIFI;
                    }
                    if (wifiCount % 1 == 0) {
                        if (netWorkStatus == NetChangeEvent.DISCONNECTED) {
                            L.d(getClass(),"open wifi  netWorkStatus = "+netWorkStatus);
                            netWorkStatus = NetChangeEvent.CONNECT_TO_WIFI;
                        }
                    }
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    gprsCount++;
                    L.d(getClass(),"onNetChange() gprsCount=" + gprsCount);
                    // Mobile works the same way on every second broadcast, and DISCONNECTED
                    // becomes CONNECT_TO_GPRS.
                    if (gprsCount % 2 == 0) {
                        netWorkStatus = NetChangeEvent.WIFI_TO_GPRS;
                    }
                    if (gprsCount % 1 == 0) {
                        if (netWorkStatus == NetChangeEvent.DISCONNECTED) {
                            L.d(getClass(),"open gprs  netWorkStatus = "+netWorkStatus);
                            netWorkStatus = NetChangeEvent.CONNECT_TO_GPRS;
                        }
                    }
                }
            } else {
                // 没有可用网络时设为断开状态
                netWorkStatus = NetChangeEvent.DISCONNECTED;
            }
            // The counters reset only on a change. After moving to CONNECT_TO_WIFI, for example,
            // three more wifi broadcasts are needed before GPRS_TO_WIFI.
            if (oldNetWorkStatus != netWorkStatus) {
                wifiCount = 0;
		        gprsCount = 0;
                EventBus.getDefault().post(new NetChangeEvent(netWorkStatus));
                if (mListeners.size() > 0) {// 通知监听器
                    for (EventHandler handler : mListeners) {
                        handler.onNetChange(netWorkStatus);
                    }
                }
            }
        }
    }
    

    /**
     * 网络变化监听器
     */
    public interface EventHandler {
        /**
         * Receives the new status value after the EventBus post.
         */
        void onNetChange(int netStatus);
    }
    
}
