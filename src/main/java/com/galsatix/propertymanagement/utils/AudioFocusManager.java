/*
 * Wraps one listener and one AudioManager for the deprecated stream-based focus API.
 * requestTheAudioFocus stores the listener and asks for transient focus. Focus changes then arrive
 * in onAudioFocusChange, and releaseTheAudioFocus gives focus back and drops the listener so that
 * later callbacks do nothing.
 */
package com.galsatix.propertymanagement.utils;

import android.content.Context;
import android.media.AudioManager;

/** Holds audio focus for the ringing sound and tells the listener when to resume or pause. */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public interface AudioListener {
        void start();

        void pause();
    }

    private AudioManager mAudioManager;
    private AudioListener mListener;

    /** Returns AudioManager.AUDIOFOCUS_REQUEST_GRANTED when playback may start at once. */
    @SuppressWarnings("deprecation")
    public int requestTheAudioFocus(Context context, AudioListener listener) {
        // The listener is stored before the request so that a focus change arriving right after it
        // can reach the listener.
        mListener = listener;
        if (mAudioManager == null) {
            // The AudioManager comes from the application context and is cached, so the manager
            // never holds an Activity.
            mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // AUDIOFOCUS_GAIN_TRANSIENT asks for short-lived focus on the music stream. The return
        // value is passed straight back to the caller.
        return mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @SuppressWarnings("deprecation")
    public void releaseTheAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
        // Clearing the listener makes any late callback return early.
        mListener = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (mListener == null) {
            return;
        }
        // Only GAIN resumes and only LOSS or LOSS_TRANSIENT pauses. Other values, such as
        // LOSS_TRANSIENT_CAN_DUCK, are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mListener.start();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            mListener.pause();
        }
    }
}
