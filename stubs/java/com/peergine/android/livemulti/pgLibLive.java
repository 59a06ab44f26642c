/*
 * Stand-in for the peergine VoIP SDK (com.peergine.android.livemulti), a vendor SDK that is not
 * public. A plain engine with no network and no media: calls succeed and keep state, and the
 * engine reports the events a reachable server would: "Login" with "0" after InitializeEx and
 * "Connect" (peer = the device id) after Start. Events reach the listener on the main thread.
 */
package com.peergine.android.livemulti;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class pgLibLive {
    public interface OnEventListener {
        void event(String sAct, String sData, String sPeer);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnEventListener listener;
    private Context context;
    private String selfPeer = "";
    private String peer;
    private boolean audio, video;
    private int showMode, speakerVolume;
    private SurfaceView wnd;

    public void SetEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public boolean InitializeEx(int mode, String user, String pass, String svrAddr, String relayAddr,
                                int p2pTryTime, String initParam, String videoParam, String audioParam, Context ctx) {
        context = ctx;
        selfPeer = user != null ? user : "";
        fire("Login", "0", selfPeer);
        return true;
    }

    public String GetSelfPeer() {
        return selfPeer;
    }

    public int AudioSpeakerVolume(int volume, String peer) {
        speakerVolume = volume;
        return 0;
    }

    public boolean Start(String capId) {
        peer = capId;
        fire("Connect", "", capId);
        return true;
    }

    public void Stop() {
        peer = null;
    }

    public boolean AudioStart() {
        audio = true;
        return true;
    }

    public void AudioStop() {
        audio = false;
    }

    public void AudioSyncDelay() {
    }

    public boolean VideoStart() {
        video = true;
        return true;
    }

    public void VideoStop() {
        video = false;
    }

    public void VideoShowMode(int mode) {
        showMode = mode;
    }

    /** The video window (an empty surface here); null before InitializeEx. */
    public SurfaceView WndCreate(int x, int y, int w, int h) {
        if (context != null && wnd == null) wnd = new SurfaceView(context);
        return wnd;
    }

    public void WndDestroy() {
        wnd = null;
    }

    /** Sends a message to the VoIP server; succeeds once initialized. */
    public boolean SvrRequest(String data) {
        return context != null;
    }

    public void Clean() {
        Stop();
        audio = video = false;
        wnd = null;
        context = null;
    }

    private void fire(String act, String data, String peerId) {
        final OnEventListener l = listener;
        if (l != null) main.post(() -> l.event(act, data, peerId));
    }
}
