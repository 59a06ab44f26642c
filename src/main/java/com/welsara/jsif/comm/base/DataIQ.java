package com.welsara.jsif.comm.base;

/** An IQ packet between endpoints: a request or a reply, carrying a JSON payload. */
public class DataIQ {
    private String packetID;
    /** Sender of a received packet; packets built here have none. */
    private String from;
    private final String to;
    private final boolean request;
    private String payload;

    public DataIQ(String to, boolean request) {
        this.to = to;
        this.request = request;
    }

    public String getPacketID() {
        return packetID;
    }

    public void setPacketID(String packetID) {
        this.packetID = packetID;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public boolean isRequest() {
        return request;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
