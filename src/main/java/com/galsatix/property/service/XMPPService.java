package com.galsatix.property.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.galsatix.property.activity.login.LoginActivity;
import com.welsara.jsif.comm.ServiceRequestParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import connective.XMPPRequest;

/**
 * The old app's XMPP session: started with the application, bound by the screens that sign in or
 * out. changeLogin signs the session in under another account through the request queue's
 * endpoint and reports the CUSTOM_XMPP_LOGIN result to the login screen.
 */
public class XMPPService extends Service {
    private final XmppBinder binder = new XmppBinder();

    public class XmppBinder extends Binder {
        public XMPPService getService() {
            return XMPPService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public void changeLogin(String account, String password, LoginActivity screen) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("ACCOUNT", account);
        attributes.put("PASSWORD", password);
        XMPPRequest.addToRequestQueue(this, new ServiceRequestParam("CUSTOM_XMPP_LOGIN", attributes, new ArrayList<>()), screen);
    }
}
