// Stand-in for the peergine VoIP SDK (com.peergine.plugin.android): the video output plugin; the
// engine draws no media here, so the callback is only kept.
package com.peergine.plugin.android;

public class pgDevVideoOut {
    public interface OnCallback {
    }

    private static OnCallback callback;

    public static void SetCallback(OnCallback cb) {
        callback = cb;
    }
}
