/*
 * Subclasses of this listener receive each AMap track lifecycle callback with an int status and a
 * String message. Any callback a subclass does not override simply ignores what it receives.
 */
package com.galsatix.jshawkeye.listener;

import com.amap.api.track.OnTrackLifecycleListener;

/**
 * OnTrackLifecycleListener with empty callbacks, so users override only the ones they need.
 */
public class SimpleOnTrackLifecycleListener implements OnTrackLifecycleListener {
    @Override
    public void onBindServiceCallback(int status, String msg) {
    }

    @Override
    public void onStartGatherCallback(int status, String msg) {
    }

    @Override
    public void onStartTrackCallback(int status, String msg) {
    }

    @Override
    public void onStopGatherCallback(int status, String msg) {
    }

    @Override
    public void onStopTrackCallback(int status, String msg) {
    }
}
