/*
 * Routes the app's socket calls through one eagerly built instance. createConnection tears down
 * the previous main connection, stores a new SocketConnection under its address key and starts it
 * connecting. The no-address methods then use mainKey, and the address overloads take the same key
 * string. A missing key is logged by get, and the call then does nothing. isConnect reports on the
 * main connection only.
 */
package com.welvifen;

import android.content.Context;

import com.welvifen.config.WelviFenOptions;
import com.welvifen.connection.SocketConnection;
import com.welvifen.connection.heartbeat.HeartManager;
import com.welvifen.interfaces.conn.ISocketActionListener;
import com.welvifen.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's socket client. Connections are kept by their "ip:port" key; the one made last by
 * createConnection is the main connection, which the methods without an address act on.
 */
public class WelviFen {
    /**
     * Built at class load, so getInstance needs no lock.
     */
    private static final WelviFen INSTANCE = new WelviFen();

    private final Map<String, SocketConnection> connections = new ConcurrentHashMap<>();
    /**
     * Null until the first createConnection, and null again after the main connection is
     * destroyed; volatile so other threads see the latest key.
     */
    private volatile String mainKey;
    private volatile WelviFenOptions defOptions = new WelviFenOptions.Builder().build();

    public static WelviFen getInstance() {
        return INSTANCE;
    }

    /** Options of the main connection (defaults before one exists). */
    public WelviFenOptions getDefOptions() {
        return defOptions;
    }

    /** Replaces the main connection with one for these options and starts connecting. */
    public WelviFen createConnection(WelviFenOptions options, Context context) {
        // The old main connection goes first even when its address differs, so each call replaces
        // the main connection rather than adding one.
        if (mainKey != null) {
            destroyConnection(mainKey);
        }
        String key = options.getSocketAddress().toString();
        // A connection already stored under the new key is destroyed too, so repeating a call with
        // the same address gives one fresh SocketConnection for that key.
        destroyConnection(key);
        SocketConnection connection = new SocketConnection(options);
        connections.put(key, connection);
        mainKey = key;
        // getDefOptions returns these from now on, and they stay after a later destroyConnection.
        defOptions = options;
        connection.connect();
        return this;
    }

    private SocketConnection get(String key) {
        // A null key, as when no main connection exists, counts as absent and is logged as "no
        // connection null".
        SocketConnection connection = key == null ? null : connections.get(key);
        if (connection == null) {
            LogUtil.e("no connection " + key);
        }
        return connection;
    }

    public void subscribeSocketAction(ISocketActionListener listener) {
        subscribeSocketAction(listener, mainKey);
    }

    public void subscribeSocketAction(ISocketActionListener listener, String address) {
        SocketConnection connection = get(address);
        if (connection != null) {
            connection.subscribe(listener);
        }
    }

    public boolean isConnect() {
        // Reads the map directly instead of through get, so asking before any connection exists
        // logs nothing and returns false.
        SocketConnection connection = mainKey == null ? null : connections.get(mainKey);
        return connection != null && connection.isConnected();
    }

    public void upMessage(byte[] data) {
        SocketConnection connection = get(mainKey);
        if (connection != null) {
            connection.send(data);
        }
    }

    public void startHeartBeat(byte[] heartbeat, HeartManager.HeartbeatListener listener) {
        SocketConnection connection = get(mainKey);
        if (connection != null) {
            connection.getHeartManager().start(heartbeat, listener);
        }
    }

    public void connect() {
        connect(mainKey);
    }

    public void connect(String address) {
        SocketConnection connection = get(address);
        if (connection != null) {
            connection.connect();
        }
    }

    public void disconnect(boolean isNeedReconnect) {
        disconnect(mainKey, isNeedReconnect);
    }

    public void disconnect(String address, boolean isNeedReconnect) {
        SocketConnection connection = get(address);
        if (connection != null) {
            connection.disconnect(isNeedReconnect);
        }
    }

    public void destroyConnection() {
        destroyConnection(mainKey);
    }

    public void destroyConnection(String address) {
        // Null is ignored. The entry leaves the map before destroy, so later lookups no longer
        // find it.
        SocketConnection connection = address == null ? null : connections.remove(address);
        if (connection != null) {
            connection.destroy();
        }
        // Destroying the main connection by its address also clears mainKey, so the no-address
        // methods then log and do nothing.
        if (address != null && address.equals(mainKey)) {
            mainKey = null;
        }
    }
}
