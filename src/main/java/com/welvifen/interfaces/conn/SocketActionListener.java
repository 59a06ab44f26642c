/*
 * Gives every ISocketActionListener callback an empty body, so a subclass that overrides none of
 * them still compiles and silently drops all events.
 */
package com.welvifen.interfaces.conn;

import com.welvifen.dto.JshMessage;
import com.welvifen.entity.OriginReadData;
import com.welvifen.entity.SocketAddress;

/**
 * ISocketActionListener with empty callbacks, so users override only what they need.
 */
public abstract class SocketActionListener implements ISocketActionListener {
    @Override
    public void onSocketConnSuccess(SocketAddress socketAddress) {
    }

    @Override
    public void onSocketConnFail(SocketAddress socketAddress, boolean isNeedReconnect) {
    }

    @Override
    public void onSocketDisconnect(SocketAddress socketAddress, boolean isNeedReconnect) {
    }

    /**
     * The three onSocketResponse overloads all fire for the same frame, so overriding more than
     * one handles that frame more than once.
     */
    @Override
    public void onSocketResponse(SocketAddress socketAddress, OriginReadData originReadData) {
    }

    @Override
    public void onSocketResponse(SocketAddress socketAddress, JshMessage jshMessage) {
    }

    @Override
    public void onSocketResponse(SocketAddress socketAddress, String readData) {
    }
}
