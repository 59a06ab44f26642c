/*
 * Stand-in for the AMap Track ("猎鹰") SDK (com.amap.api.track), which no registry here serves.
 * No AMap server: terminals are kept per service id in SharedPreferences "amap_track_stand_in";
 * startTrack/stopTrack/startGather/stopGather answer the listener with the SDK's success codes
 * (2005 started, 2007 already started, 2014 stopped, 2010 gathering, 2013 gathering stopped);
 * queryLatestPoint answers with the device's newest last known position from
 * android.location.LocationManager (error 20000 when there is none). Callbacks run on the main thread.
 */
package com.amap.api.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.LatestPointRequest;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

public class AMapTrackClient {
    private final Context context;
    private final SharedPreferences terminals;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean tracking;

    /**
     * Consent is ignored here, though the AMap SDK requires it before the client is used.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
        terminals = this.context.getSharedPreferences("amap_track_stand_in", Context.MODE_PRIVATE);
    }

    /** Gather and pack intervals in seconds; positions are read on demand here. */
    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        final int status = tracking ? 2007 : 2005;
        tracking = true;
        main.post(() -> listener.onStartTrackCallback(status, status == 2005 ? "开启服务成功" : "服务已经启动"));
    }

    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        tracking = false;
        main.post(() -> listener.onStopTrackCallback(2014, "停止服务成功"));
    }

    public void startGather(OnTrackLifecycleListener listener) {
        main.post(() -> listener.onStartGatherCallback(2010, "开启采集成功"));
    }

    public void stopGather(OnTrackLifecycleListener listener) {
        main.post(() -> listener.onStopGatherCallback(2013, "停止采集成功"));
    }

    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        long tid = terminals.getLong(request.getSid() + "/" + request.getTerminal(), 0);
        main.post(() -> listener.onQueryTerminalCallback(new QueryTerminalResponse(tid)));
    }

    public void addTerminal(AddTerminalRequest request, OnTrackListener listener) {
        String key = request.getSid() + "/" + request.getName();
        long tid = terminals.getLong(key, 0);
        if (tid == 0) {
            // Ids come from one counter shared by all service ids, from 1 up (sid 5 "a" gets 1,
            // then sid 6 "b" gets 2), not from AMap's service.
            tid = terminals.getLong("next_tid", 1);
            terminals.edit().putLong(key, tid).putLong("next_tid", tid + 1).apply();
        }
        final long id = tid;
        main.post(() -> listener.onCreateTerminalCallback(new AddTerminalResponse(id)));
    }

    /**
     * The request is not read, so any terminal gets this device's position; a SecurityException
     * gives error 20000.
     */
    public void queryLatestPoint(LatestPointRequest request, OnTrackListener listener) {
        Location newest = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
            }
        } catch (SecurityException e) {
            newest = null;
        }
        final Location found = newest;
        main.post(() -> listener.onLatestPointCallback(new LatestPointResponse(found)));
    }
}
