/*
 * Runs a heartbeat loop on a main-looper Handler. start posts the beat task, which sends the frame
 * and then re-posts itself. onReceive resets the shared loseTimes counter, which the task raises
 * on each send. stop removes the task and zeroes the counter.
 */
package com.welvifen.connection.heartbeat;

import android.os.Handler;
import android.os.Looper;

import com.welvifen.connection.SocketConnection;
import com.welvifen.dto.JshMessage;
import com.welvifen.entity.OriginReadData;
import com.welvifen.utils.LogUtil;

/**
 * Sends the heartbeat frame every heartbeatFreq ms. Each one sent counts as lost until the
 * listener recognises a server heartbeat; after maxHeartbeatLoseTimes lost ones the connection is
 * dropped and reconnected.
 */
public class HeartManager {

    public interface HeartbeatListener {
        boolean isServerHeartbeat(OriginReadData orginReadData);

        boolean isServerHeartbeat(JshMessage jshMessage);
    }

    private final SocketConnection connection;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private byte[] heartbeat;
    private HeartbeatListener listener;
    /**
     * Volatile so that a reset from onReceive is seen by the beat task, which runs on the main
     * looper.
     */
    private volatile int loseTimes;

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            // The limit is checked before counting. With a maximum of 3, three beats go out
            // unanswered, and the fourth run disconnects instead of sending.
            if (loseTimes >= connection.getOptions().getMaxHeartbeatLoseTimes()) {
                LogUtil.e("heartbeat lost " + loseTimes + " times, reconnecting");
                stop();
                connection.disconnect(true);
                return;
            }
            loseTimes++;
            connection.send(heartbeat);
            handler.postDelayed(this, connection.getOptions().getHeartbeatFreq());
        }
    };

    public HeartManager(SocketConnection connection) {
        this.connection = connection;
    }

    public void start(byte[] heartbeat, HeartbeatListener listener) {
        // Stopping first keeps a repeated start from leaving two beat loops posted, and it
        // restarts the count at zero.
        stop();
        this.heartbeat = heartbeat;
        this.listener = listener;
        handler.post(beat);
    }

    public void stop() {
        handler.removeCallbacks(beat);
        loseTimes = 0;
    }

    /** Called by the reader for every frame. */
    public void onReceive(OriginReadData originReadData, JshMessage jshMessage) {
        // Kept in a local so that a start racing with this call cannot change the listener between
        // the null check and its use.
        HeartbeatListener l = listener;
        if (l != null && (l.isServerHeartbeat(originReadData) || (jshMessage != null && l.isServerHeartbeat(jshMessage)))) {
            loseTimes = 0;
        }
    }
}
