/*
 * Drives call-alert feedback: vibration through the system Vibrator, a looping ringtone through
 * one shared MediaPlayer played under audio focus, and clearing of JPush and system notifications.
 * vibrate(Context, ...) and playVoip start the ringtone one second later through MainHandler. The
 * voipToken counter lets a later schedule or virateCancle void a start that is still pending. The
 * lazily created mediaPlayer is reused across pauses.
 */
package com.galsatix.propertymanagement.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;

import cn.jpush.android.api.JPushInterface;

import com.galsatix.propertymanagement.R;

import widget.MainHandler;

public class VirateUtil {

    private final AudioFocusManager audioFocusManager = new AudioFocusManager();

    /**
     * Each schedule increments and captures this counter, and virateCancle bumps it, so a posted
     * task whose captured value no longer matches does nothing.
     */
    private volatile int voipToken;

    public static VirateUtil getInstance() {
        return VirateUtilHolder.INSTANCE;
    }

    public void vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    public void onlyVibrate(Context context) {
        Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
        // With repeat index 0 the pattern loops until cancel: wait 1000 ms, vibrate 1000 ms, pause
        // 1000 ms, vibrate 1000 ms, then start over.
        long[] pattern = {1000, 1000, 1000, 1000};

        if (Build.VERSION.SDK_INT >= 21) {
            vib.vibrate(pattern, 0,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM).build());
        } else {
            vib.vibrate(pattern, 0);
        }
    }


    /**
     * isRepeat is the pattern index to repeat from, or -1 for a single run.
     */
    public void vibrate(Context context, long[] pattern, int isRepeat) {
        Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= 21) {
            vib.vibrate(pattern, isRepeat,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM).build());
        } else {
            vib.vibrate(pattern, isRepeat);
        }
        final int token = ++voipToken;
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A newer schedule or a cancel changed the counter, so this start is stale.
                if (token != voipToken) {
                    return;
                }
                initVoipCallMusic(context);
                playVoipCallMusic(context);
            }
        }, 1000);
    }

    public void playVoip(Context context) {
        final int token = ++voipToken;
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (token != voipToken) {
                    return;
                }
                initVoipCallMusic(context);
                playVoipCallMusic(context);
            }
        }, 1000);
    }

    /**
     * Stops vibration, voids any pending ringtone start, then pauses the ringtone and gives up
     * audio focus.
     */
    public void virateCancle(Context context) {
        Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
        vib.cancel();
        voipToken++;
        closeVoipCallMusic();
    }

    private MediaPlayer mediaPlayer;

    /**
     * Creates the looping player once; later calls reuse it.
     */
    public void initVoipCallMusic(final Context context) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, R.raw.voip_call_music);
            mediaPlayer.setLooping(true);
        }
    }

    public void playVoipCallMusic(final Context context) {
        try {
            if (audioFocusManager != null) {
                // Plays at once only if focus is granted immediately; otherwise the listener's
                // start callback plays it, and its pause callback stops it.
                int audioPlayMode = audioFocusManager.requestTheAudioFocus(context, new AudioFocusManager.AudioListener() {
                    @Override
                    public void start() {
                        playVoice(context);
                    }

                    @Override
                    public void pause() {
                        closeVoipCallMusic();
                    }
                });
                if (audioPlayMode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    playVoice(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks to 0 and starts only when not already playing, so repeated calls don't interrupt a
     * ring in progress.
     */
    private void playVoice(Context context) {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
        }
    }

    /**
     * Pauses rather than releasing, so playVoice can rewind and reuse the player; focus is
     * released even if nothing was playing.
     */
    public void closeVoipCallMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (audioFocusManager != null) {
            audioFocusManager.releaseTheAudioFocus();
        }
    }

    public void stopVoipCallMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (audioFocusManager != null) {
            audioFocusManager.releaseTheAudioFocus();
        }
    }

    /**
     * Clears JPush notifications, then cancels the app's own notifications; any exception is only
     * logged.
     */
    public void clearAllNotifications(Context context) {
        try {
            JPushInterface.clearAllNotifications(context.getApplicationContext());
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 此处使用一个内部类来维护单例
    private static class VirateUtilHolder {
        private static final VirateUtil INSTANCE = new VirateUtil();
    }

}
