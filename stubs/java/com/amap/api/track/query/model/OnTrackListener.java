// Stand-in for the AMap Track SDK (com.amap.api.track.query.model): results of terminal and point queries.
package com.amap.api.track.query.model;

public interface OnTrackListener {
    void onQueryTerminalCallback(QueryTerminalResponse response);

    void onCreateTerminalCallback(AddTerminalResponse response);

    void onLatestPointCallback(LatestPointResponse response);
}
