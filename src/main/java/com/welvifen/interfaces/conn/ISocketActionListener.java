package com.welvifen.interfaces.conn;

import com.welvifen.dto.JshMessage;
import com.welvifen.entity.OriginReadData;
import com.welvifen.entity.SocketAddress;

/**
 * Connection events and received frames, delivered on the main thread. Each received frame is
 * reported three ways: raw, as a JshMessage and as body text.
 */
public interface ISocketActionListener {
    void onSocketConnSuccess(SocketAddress socketAddress);

    void onSocketConnFail(SocketAddress socketAddress, boolean isNeedReconnect);

    void onSocketDisconnect(SocketAddress socketAddress, boolean isNeedReconnect);

    void onSocketResponse(SocketAddress socketAddress, OriginReadData originReadData);

    void onSocketResponse(SocketAddress socketAddress, JshMessage jshMessage);

    void onSocketResponse(SocketAddress socketAddress, String readData);
}
