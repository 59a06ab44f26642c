package com.welvifen.entity;

import com.welvifen.WelviFen;

import java.nio.charset.Charset;

/**
 * The body of one frame as read from the socket.
 */
public class OriginReadData {
    private final byte[] bodyData;

    public OriginReadData(byte[] bodyData) {
        this.bodyData = bodyData;
    }

    public String getBodyString() {
        return new String(bodyData, Charset.forName(WelviFen.getInstance().getDefOptions().getCharsetName()));
    }
}
