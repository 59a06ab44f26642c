// Stand-in for the AMap Track SDK (com.amap.api.track.query.model): the newest point of a terminal.
package com.amap.api.track.query.model;

public class LatestPointRequest {
    private final long sid;
    private final long tid;

    public LatestPointRequest(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }
}
