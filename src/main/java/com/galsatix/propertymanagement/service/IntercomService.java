/*
 * Holds one looping MediaPlayer as its only state. PLAY creates the player unless it is already
 * playing. Any other command, or a restart with no intent, releases the player and stops the
 * service, and onDestroy releases it as well.
 */
package com.galsatix.propertymanagement.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.PushDialogActivity;

import common.PatrolBroadModel;

import log.L;

/**
 * Rings for an incoming seat (VOIP) or patrol-post call. Intent extras: "action" (Control.PLAY or
 * STOP), "type" (IntercomType) and, for a patrol call, "patrolBroadModel", which is handed to
 * PushDialogActivity. STOP silences the ring and ends the service.
 */
public class IntercomService extends Service {
    private static final String TAG = "IntercomService";

    public enum Control {
        PLAY, STOP
    }

    public enum IntercomType {
        SEAT, PATROL
    }

    private MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing action falls through to the else branch, so it stops the ring
        // and the service.
        Control action = intent == null ? null : (Control) intent.getSerializableExtra("action");
        L.d(TAG, "action = " + action);
        if (action == Control.PLAY) {
            play();
            // The ring starts before the dialog opens; a SEAT call only rings.
            if (intent.getSerializableExtra("type") == IntercomType.PATROL) {
                showPatrolCall((PatrolBroadModel) intent.getSerializableExtra("patrolBroadModel"));
            }
        } else {
            stopRing();
            stopSelf();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process, so a ring is not resumed.
        return START_NOT_STICKY;
    }

    private void play() {
        // A repeated PLAY while ringing keeps the current loop instead of restarting the tune.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
        stopRing();
        // create returns null when the resource cannot be prepared. In that case the service keeps
        // running with no sound until a STOP arrives.
        mediaPlayer = MediaPlayer.create(this, R.raw.voip_call_music);
        if (mediaPlayer == null) {
            L.e(TAG, "ring tone could not be opened");
            return;
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    private void showPatrolCall(PatrolBroadModel model) {
        Intent dialog = new Intent(this, PushDialogActivity.class);
        // NEW_TASK is needed because the activity is started from a Service context. SINGLE_TOP
        // reuses the dialog if it is already on top rather than stacking another copy.
        dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        dialog.putExtra("GETUI_PUSH_TYPE", "PATROL_POST");
        dialog.putExtra("patrolBroadModel", model);
        startActivity(dialog);
    }

    private void stopRing() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Nulling the field lets play() see that no player exists and build a fresh one.
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopRing();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only, so binding returns no interface.
        return null;
    }
}
