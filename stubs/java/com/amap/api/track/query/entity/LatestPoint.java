// Stand-in for the AMap Track SDK (com.amap.api.track.query.entity): holds the newest track point.
package com.amap.api.track.query.entity;

import android.location.Location;

public class LatestPoint {
    private final Point point;

    public LatestPoint(Location location) {
        point = new Point(location);
    }

    public Point getPoint() {
        return point;
    }
}
