/*
 * Every callback here returns without reading its response, so any reply a subclass does not
 * override is dropped silently. Overriding one callback leaves the other two as no-ops.
 */
package com.galsatix.jshawkeye.listener;

import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalResponse;

/**
 * OnTrackListener with empty callbacks, so users override only the ones they need.
 */
public class SimpleOnTrackListener implements OnTrackListener {
    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {
    }

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse response) {
    }

    @Override
    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
