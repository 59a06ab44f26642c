/*
 * Single-method callback that hands a LatestPointResponse from the AMap track query to its
 * implementer.
 */
package com.galsatix.jshawkeye.listener;

import com.amap.api.track.query.model.LatestPointResponse;

public interface OnTraceLocationListener {
    void onLatestPointCallback(LatestPointResponse latestPointResponse);

}
