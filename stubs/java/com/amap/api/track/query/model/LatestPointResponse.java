// Stand-in for the AMap Track SDK (com.amap.api.track.query.model): the newest point, or error 20000
// "no point" when the device has no known position.
package com.amap.api.track.query.model;

import android.location.Location;

import com.amap.api.track.query.entity.LatestPoint;

public class LatestPointResponse extends BaseResponse {
    private final LatestPoint latestPoint;

    public LatestPointResponse(Location location) {
        super(location != null ? 10000 : 20000, location != null ? "OK" : "no point");
        latestPoint = location != null ? new LatestPoint(location) : null;
    }

    public LatestPoint getLatestPoint() {
        return latestPoint;
    }
}
