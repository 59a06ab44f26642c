/*
 * Manages one socket through connect, read, send, disconnect and destroy. connect starts a thread
 * that tries each address in turn and then becomes the reader for whichever address connects. Each
 * received frame goes first to the HeartManager and then, through dispatch, to the listeners. send
 * queues writes on the writer executor. drop clears the shared socket field under the object's
 * lock, so the reader, the writer and disconnect report each loss only once. connecting,
 * connectCancelled and destroyed decide whether a finished attempt is kept and whether a retry is
 * scheduled.
 */
package com.welvifen.connection;

import android.os.Handler;
import android.os.Looper;

import com.welvifen.config.WelviFenOptions;
import com.welvifen.connection.heartbeat.HeartManager;
import com.welvifen.dto.JshMessage;
import com.welvifen.entity.OriginReadData;
import com.welvifen.entity.SocketAddress;
import com.welvifen.interfaces.config.IMessageProtocol;
import com.welvifen.interfaces.conn.ISocketActionListener;
import com.welvifen.utils.LogUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One TCP connection: connects to the main address, then the backups in order; a reader thread
 * cuts the stream into frames with the options' protocol; sends go through one writer thread.
 * A connection that fails or drops is tried again after RECONNECT_DELAY_MS unless it was
 * disconnected on purpose or destroyed. Listeners are called on the main thread.
 */
public class SocketConnection {
    /**
     * Applied per address. With the main and two backups all unreachable, up to 15 s pass before
     * the failure event, and then RECONNECT_DELAY_MS more before the next round.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final long RECONNECT_DELAY_MS = 3000;
    /**
     * 16 MiB (16,777,216 bytes); caps what a header can make the reader allocate.
     */
    private static final int MAX_BODY_LENGTH = 16 * 1024 * 1024;

    private final WelviFenOptions options;
    private final List<ISocketActionListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so writes go out in the order send was called.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final HeartManager heartManager = new HeartManager(this);

    private volatile Socket socket;
    private volatile SocketAddress currentAddress;
    private volatile boolean connecting;
    private volatile boolean destroyed;
    /**
     * Set by disconnect(false) and cleared by connect. It is checked when an attempt ends, so a
     * disconnect made while connecting discards the socket that connects afterwards.
     */
    private volatile boolean connectCancelled;

    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    public SocketConnection(WelviFenOptions options) {
        this.options = options;
    }

    public WelviFenOptions getOptions() {
        return options;
    }

    public HeartManager getHeartManager() {
        return heartManager;
    }

    public void subscribe(ISocketActionListener listener) {
        // Null listeners and ones already subscribed are ignored, so each listener gets each event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    public synchronized void connect() {
        // A manual connect removes any pending retry before checking state.
        mainHandler.removeCallbacks(reconnect);
        connectCancelled = false;
        // Keeps to one connect thread: a call made while an attempt runs, or while connected,
        // returns.
        if (destroyed || connecting || isConnected()) {
            return;
        }
        connecting = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectToFirstReachable();
            }
        }, "welvifen-connect").start();
    }

    private void connectToFirstReachable() {
        // Main address first, then the backups in list order; the first to accept is kept.
        List<SocketAddress> addresses = new ArrayList<>();
        addresses.add(options.getSocketAddress());
        if (options.getBackupAddressList() != null) {
            addresses.addAll(options.getBackupAddressList());
        }
        for (final SocketAddress address : addresses) {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(address.getIp(), address.getPort()), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                LogUtil.e(address + " connect failed: " + e.getMessage());
                closeQuietly(s);
                continue;
            }
            // disconnect or destroy may have run during the blocking connect, so the result is
            // checked under the same lock drop uses before it becomes the socket.
            synchronized (this) {
                connecting = false;
                if (destroyed || connectCancelled) {
                    closeQuietly(s);
                    return;
                }
                socket = s;
                currentAddress = address;
            }
            LogUtil.d(address + " connected");
            dispatch(new Event() {
                @Override
                public void to(ISocketActionListener l) {
                    l.onSocketConnSuccess(address);
                }
            });
            // The connect thread stays on as the reader until the socket ends; the return after it
            // then ends the thread.
            read(s, address);
            return;
        }
        connecting = false;
        if (destroyed || connectCancelled) {
            return;
        }
        dispatch(new Event() {
            @Override
            public void to(ISocketActionListener l) {
                // The failure names the main address even when backups were tried too.
                l.onSocketConnFail(options.getSocketAddress(), true);
            }
        });
        mainHandler.postDelayed(reconnect, RECONNECT_DELAY_MS);
    }

    /** Reader loop; runs on the connect thread until the socket closes. */
    private void read(Socket s, final SocketAddress address) {
        IMessageProtocol protocol = options.getReaderProtocol();
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] header;
                byte[] body;
                // Without a protocol, each read yields whatever has arrived, from 1 to 4096 bytes,
                // so one message may be split across frames or several joined in one.
                if (protocol == null) {
                    byte[] buffer = new byte[4096];
                    int n = in.read(buffer);
                    if (n < 0) {
                        throw new IOException("stream closed");
                    }
                    header = new byte[0];
                    body = Arrays.copyOf(buffer, n);
                } else {
                    header = new byte[protocol.getHeaderLength()];
                    in.readFully(header);
                    // The header is read whole first. The protocol turns it into a body length,
                    // with the byte order fixed to big-endian.
                    int length = protocol.getBodyLength(header, ByteOrder.BIG_ENDIAN);
                    // A negative or oversized length ends the connection like a read error, since
                    // the reader has no way to find the next header after a bad one.
                    if (length < 0 || length > MAX_BODY_LENGTH) {
                        throw new IOException("bad body length " + length);
                    }
                    body = new byte[length];
                    in.readFully(body);
                }
                onFrame(address, header, body, protocol != null);
            }
        } catch (IOException e) {
            // When socket is no longer s, disconnect or send has already dropped it; closing the
            // socket is what made this read fail. The loss was already reported, so nothing is
            // sent twice.
            if (socket == s) {
                LogUtil.e(address + " read ended: " + e.getMessage());
                drop(s, address, !destroyed);
            }
        }
    }

    private void onFrame(final SocketAddress address, byte[] header, byte[] body, boolean framed) {
        // Only the body goes into origin; the header reaches listeners only inside the framed
        // message.
        final OriginReadData origin = new OriginReadData(body);
        final JshMessage message;
        if (framed) {
            message = new JshMessage();
            message.setHeader(header);
            message.setBodyData(body);
        } else {
            message = null;
        }
        // Runs on the reader thread before the event is posted, so the heartbeat logic sees each
        // frame ahead of the listeners.
        heartManager.onReceive(origin, message);
        dispatch(new Event() {
            @Override
            public void to(ISocketActionListener l) {
                // Each listener gets three callbacks per framed message and two per raw chunk: the
                // raw data, the framed message and the body as a string.
                l.onSocketResponse(address, origin);
                if (message != null) {
                    l.onSocketResponse(address, message);
                }
                l.onSocketResponse(address, origin.getBodyString());
            }
        });
    }

    public void send(final byte[] data) {
        if (destroyed) {
            return;
        }
        // The socket is looked up when the write runs, not when send is called, so data queued
        // before the connection is up is dropped with a log.
        writer.execute(new Runnable() {
            @Override
            public void run() {
                Socket s = socket;
                if (s == null || !isConnected()) {
                    LogUtil.e("not connected, message dropped");
                    return;
                }
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(data);
                    out.flush();
                } catch (IOException e) {
                    LogUtil.e("send failed: " + e.getMessage());
                    // A failed write counts as a lost connection and is retried after the delay
                    // unless the connection is destroyed.
                    drop(s, currentAddress, !destroyed);
                }
            }
        });
    }

    /** Closes the socket; with isNeedReconnect a new connection is tried after a pause. */
    public void disconnect(boolean isNeedReconnect) {
        mainHandler.removeCallbacks(reconnect);
        if (!isNeedReconnect) {
            // Also stops a connect still in progress from keeping its socket.
            connectCancelled = true;
        }
        Socket s = socket;
        // With no socket yet, nothing is dropped and a reconnect request does nothing here, while
        // a running connect thread still checks connectCancelled.
        if (s != null) {
            drop(s, currentAddress, isNeedReconnect && !destroyed);
        }
    }

    private void drop(Socket s, final SocketAddress address, final boolean isNeedReconnect) {
        synchronized (this) {
            // Lets the reader, the writer and disconnect all call drop for one socket: the first
            // call clears it and reports, and the rest return.
            if (socket != s) {
                return;
            }
            socket = null;
        }
        heartManager.stop();
        closeQuietly(s);
        dispatch(new Event() {
            @Override
            public void to(ISocketActionListener l) {
                l.onSocketDisconnect(address, isNeedReconnect);
            }
        });
        if (isNeedReconnect) {
            mainHandler.postDelayed(reconnect, RECONNECT_DELAY_MS);
        }
    }

    /** Disconnects for good and forgets the listeners. */
    public void destroy() {
        // Set first, so later connect and send calls return at once and a read that ends meanwhile
        // asks for no reconnect.
        destroyed = true;
        disconnect(false);
        // Queued behind the disconnect event, so the listeners still receive it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listeners.clear();
            }
        });
        // Writes already queued still run but find no socket, so they are dropped.
        writer.shutdown();
    }

    /** Events keep their order on the main thread; listeners subscribed meanwhile get them too. */
    private void dispatch(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is iterated as a snapshot taken when the event runs.
                for (ISocketActionListener l : listeners) {
                    event.to(l);
                }
            }
        });
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private interface Event {
        void to(ISocketActionListener listener);
    }
}
