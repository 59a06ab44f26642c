// Stand-in for the JPush SDK (cn.jpush.android.service): the SDK's long-lived service, which the app
// subclasses and declares; it holds no connection here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
