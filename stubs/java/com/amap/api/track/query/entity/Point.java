// Stand-in for the AMap Track SDK (com.amap.api.track.query.entity): one track point.
package com.amap.api.track.query.entity;

import android.location.Location;

public class Point {
    private final Location location;

    Point(Location location) {
        this.location = location;
    }

    public double getLat() {
        return location.getLatitude();
    }

    public double getLng() {
        return location.getLongitude();
    }

    public double getHeight() {
        return location.getAltitude();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public float getDirection() {
        return location.getBearing();
    }
}
