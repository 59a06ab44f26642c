package com.welsara.jsif.comm.base;

import com.welsara.jsif.comm.RequestMode;

/** A service packet this endpoint sends: a request to a peer (or, built by the endpoint, a reply). */
public class ServiceIQ extends DataIQ {
    private RequestMode requestMode;
    private int payloadHash;

    public ServiceIQ(String to) {
        this(to, true);
    }

    ServiceIQ(String to, boolean request) {
        super(to, request);
    }

    public void setRequestMode(RequestMode requestMode) {
        this.requestMode = requestMode;
    }

    /** Hash of the payload, so the receiver can check it arrived whole. */
    public void setPayloadHash(int payloadHash) {
        this.payloadHash = payloadHash;
    }
}
