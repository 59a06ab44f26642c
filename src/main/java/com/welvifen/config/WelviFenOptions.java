/*
 * Holds one connection's settings, with defaults of 5000 ms between heartbeats, 5 lost heartbeats
 * and UTF-8. Builder writes into a single instance, and build returns that same instance. Setters
 * called after build therefore still change the built options, and every build of one Builder
 * returns the same object.
 */
package com.welvifen.config;

import com.welvifen.entity.SocketAddress;
import com.welvifen.interfaces.config.IMessageProtocol;

import java.util.List;

/**
 * Settings of one connection: main and backup addresses, frame protocol and heartbeat.
 */
public class WelviFenOptions {
    /**
     * Null until set. WelviFen.createConnection calls toString on it for the map key, and
     * SocketConnection tries it first, so it must be given.
     */
    private SocketAddress socketAddress;
    /**
     * May stay null; SocketConnection then tries the main address only.
     */
    private List<SocketAddress> backupAddressList;
    /**
     * When null, SocketConnection reads unframed chunks of up to 4096 bytes instead of
     * header-and-body frames.
     */
    private IMessageProtocol readerProtocol;
    /** Milliseconds between heartbeats. */
    private int heartbeatFreq = 5000;
    /** Unanswered heartbeats after which the connection counts as lost. */
    private int maxHeartbeatLoseTimes = 5;
    /**
     * Builder has no setter for it, so it stays UTF-8.
     */
    private String charsetName = "UTF-8";

    public SocketAddress getSocketAddress() {
        return socketAddress;
    }

    public List<SocketAddress> getBackupAddressList() {
        return backupAddressList;
    }

    public IMessageProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public int getHeartbeatFreq() {
        return heartbeatFreq;
    }

    public int getMaxHeartbeatLoseTimes() {
        return maxHeartbeatLoseTimes;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public static class Builder {
        private final WelviFenOptions options = new WelviFenOptions();

        public Builder setSocketAddress(SocketAddress socketAddress) {
            options.socketAddress = socketAddress;
            return this;
        }

        public Builder setBackupAddressList(List<SocketAddress> backupAddressList) {
            options.backupAddressList = backupAddressList;
            return this;
        }

        public Builder setReaderProtocol(IMessageProtocol readerProtocol) {
            options.readerProtocol = readerProtocol;
            return this;
        }

        public Builder setHeartbeatFreq(int heartbeatFreq) {
            options.heartbeatFreq = heartbeatFreq;
            return this;
        }

        public Builder setMaxHeartbeatLoseTimes(int maxHeartbeatLoseTimes) {
            options.maxHeartbeatLoseTimes = maxHeartbeatLoseTimes;
            return this;
        }

        public WelviFenOptions build() {
            return options;
        }
    }
}
