/*
 * Plays raw sound resources through a SoundPool limited to three simultaneous streams. Loading is
 * asynchronous: play starts a load, records the request under the returned sample id, and
 * onSampleLoaded starts playback once loading succeeds. The stream id is then stored per resource
 * id, so pause, resume and stop reach the most recently started stream of that resource. release
 * frees the pool.
 */
package com.galsatix.jsyundesk.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

public class SoundPlayer {

    private static final int MAX_SOUNDS = 3; // Max sounds played at the same time
    private static final String TAG = "SoundPlayer";
    private Context appContext;
    private SoundPool soundPool;
    /**
     * Maps resource id to the stream id of its latest playback; a second play of the same resource
     * overwrites the entry, so pause and stop then act on the newest stream only.
     */
    private HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
    // Requests waiting for their sample to load: sampleId -> {resId, loop}
    private HashMap<Integer, int[]> pendingLoads = new HashMap<Integer, int[]>();

    public SoundPlayer(Context context) {
        appContext = context;
        // The Builder is used on API 21 and up, and the older constructor on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(MAX_SOUNDS).build();
        } else {
            soundPool = new SoundPool(MAX_SOUNDS, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public void play(int resId, int loop) {
        // Every call loads the resource again and gets a new sample id, even for a resource played
        // before.
        int soundID = soundPool.load(appContext, resId, 1);
        // The request is recorded before the listener is installed, so the completion callback
        // finds it by sample id.
        pendingLoads.put(soundID, new int[]{resId, loop});
        soundPool.setOnLoadCompleteListener(this::onSampleLoaded);
    }

    private void onSampleLoaded(SoundPool pool, int sampleId, int status) {
        int[] request = pendingLoads.remove(sampleId);
        // The entry is removed in every case; unknown ids and nonzero status, meaning a failed
        // load, start nothing.
        if (request == null || status != 0) return;
        // Plays at full volume, priority 1 and normal rate, with request[1] as the SoundPool loop
        // count: 0 plays once and -1 loops until stopped.
        int streamID = pool.play(sampleId, 1.0f, 1.0f, 1, request[1], 1.0f);
        soundMap.put(request[0], streamID);
    }

    public void play(int resId) {
        int soundID = soundPool.load(appContext, resId, 1);
        // Same path as play(resId, 0), so the sound plays once.
        pendingLoads.put(soundID, new int[]{resId, 0});
        soundPool.setOnLoadCompleteListener(this::onSampleLoaded);
    }

    /**
     * Method to pause audio
     */
    public void pause(int resId) {
        if (soundPool != null) {
            // Does nothing if the resource never started a stream.
            Integer streamID = soundMap.get(resId);
            if (streamID != null) soundPool.pause(streamID);
        }
    }

    /**
     * Method to resume a previously paused sound. This should not be called after a stop event
     */
    public void resume(int resId) {
        if (soundPool != null) {
            Integer streamID = soundMap.get(resId);
            if (streamID != null) {
                soundPool.resume(streamID);
            }
        }
    }

    public void stop(int resId) {
        if (soundPool != null) {
            Integer streamID = soundMap.get(resId);
            if (streamID != null) soundPool.stop(streamID);
        }
    }

    /**
     * Method to release audio resources at the end of life for the activity
     */
    public void release() {
        Log.d(TAG, "Cleaning resources..");
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.release();
        }
    }
}
