package com.welsara.jsif.comm;

/** SYNC waits for the peer's reply; ASYNC only sends the request. */
public enum RequestMode {
    SYNC, ASYNC
}
