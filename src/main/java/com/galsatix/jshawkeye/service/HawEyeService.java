/*
 * Android service that turns Control values arriving in start intents into JsHawkeyeClient calls
 * and forwards each usable latest track point to TracePresenter.saveTrace. The presenter and the
 * point listener are set up once in onCreate and torn down in onDestroy, while every control,
 * repeats included, goes through onStartCommand. The service is its own TraceContract.View, so
 * upload results come back to successAction or failAction and are only logged; the loading
 * callbacks do nothing. DESTOY releases the SDK and stops the service.
 */
package com.galsatix.jshawkeye.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.amap.api.track.query.model.LatestPointResponse;
import com.galsatix.jshawkeye.JsHawkeyeClient;
import com.galsatix.jshawkeye.listener.OnTraceLocationListener;
import com.galsatix.jshawkeye.mvp.trace.TraceContract;
import com.galsatix.jshawkeye.mvp.trace.TracePresenter;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import log.L;

/**
 * Patrol track service: drives JsHawkeyeManager by the Control sent in the "action" extra and
 * uploads every latest track point through TracePresenter.saveTrace.
 */
public class HawEyeService extends Service implements TraceContract.View {
    private static final String TAG = "HawEyeService";

    public enum Control {
        START_TRACE, STOP_TRACE, START_GATHER, STOP_GATHER, DESTOY
    }

    private TracePresenter tracePresenter;

    /** Sends one control to the service, starting it if needed. */
    public static void xunTraceAction(Context context, Control control) {
        Intent intent = new Intent(context, HawEyeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("action", control);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter must exist before the listener below is set, because the callback calls
        // saveTrace on it.
        tracePresenter = new TracePresenter(this);
        tracePresenter.attachView(this);
        JsHawkeyeClient.initHawkeyeSdk(getApplicationContext());
        JsHawkeyeClient.setOnTraceLocationListener(new OnTraceLocationListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
                // A reply with no latest point or no coordinates is dropped instead of being sent.
                if (latestPointResponse != null && latestPointResponse.getLatestPoint() != null
                        && latestPointResponse.getLatestPoint().getPoint() != null) {
                    tracePresenter.saveTrace(latestPointResponse);
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing "action" extra gives no control, and the command is then
        // ignored.
        Control control = intent == null ? null : (Control) intent.getSerializableExtra("action");
        L.d(TAG, "control = " + control);
        if (control == null) {
            // START_NOT_STICKY: if the process is killed, the service is not recreated until
            // another control is sent.
            return START_NOT_STICKY;
        }
        switch (control) {
            case START_TRACE:
                JsHawkeyeClient.startTrace();
                break;
            case STOP_TRACE:
                JsHawkeyeClient.stopTrace();
                break;
            case START_GATHER:
                JsHawkeyeClient.startGather();
                break;
            case STOP_GATHER:
                JsHawkeyeClient.stopGather();
                break;
            case DESTOY:
                JsHawkeyeClient.destroy();
                // stopSelf leads to onDestroy, which unhooks the point listener and the presenter.
                stopSelf();
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener is cleared first so a late point cannot reach a presenter whose view is
        // already detached.
        JsHawkeyeClient.setOnTraceLocationListener(null);
        tracePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void successAction(int requestCode, ResponseBase bean) {
        L.d(TAG, "track point saved");
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable responeThrowable) {
        L.d(TAG, "track point not saved: " + responeThrowable);
    }

    @Override
    public void showLoading(int requestCode) {
    }

    @Override
    public void hideLoading(int requestCode) {
    }
}
