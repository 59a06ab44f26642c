// Stand-in for the AMap Track SDK (com.amap.api.track): the service id and terminal id of a track.
package com.amap.api.track;

public class TrackParam {
    private final long sid;
    private final long tid;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }
}
