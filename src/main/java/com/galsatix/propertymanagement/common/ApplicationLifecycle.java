/*
 * Stops the VoIP ringtone when the user moves to an unrelated screen. Registered as an activity
 * lifecycle callback, it acts only on resumes: when the VoIP manager reports a sound call in
 * progress, it sends a STOP action to IntercomService.
 */
package com.galsatix.propertymanagement.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galsatix.jsyundesk.voip.common.VoipSerLogicManage;
import com.galsatix.propertymanagement.activity.PushDialogActivity;
import com.galsatix.propertymanagement.activity.seats.AnswerActivity;
import com.galsatix.propertymanagement.service.IntercomService;

import log.L;

/**
 * @Describe Activity生命周期
 */
public class ApplicationLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Used to build the service intent and start the service. GlobalApplication passes the
     * application itself, so this context outlives individual activities.
     */
    private Context context;

    public ApplicationLifecycle(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        L.d("GETUI_PUSH", "onActivityResumed --- onResume --- == "
                + activity.getLocalClassName()
                + ",isSouncCall = "
                + VoipSerLogicManage.getInstance().getIsSoundCall());

        //根据界面判断是否要关闭voip的提示音，来电弹出对话框的Activity与接听界面除外
        if (!(activity instanceof PushDialogActivity)
                && !(activity instanceof AnswerActivity) && VoipSerLogicManage.getInstance().getIsSoundCall()) {
            closeVoipMusic();
        }
    }

    /**
     * The Control.STOP enum travels as a Serializable extra under the key "action". The service is
     * started with it rather than bound, so each call delivers one command.
     */
    private void closeVoipMusic() {
        //停止伴音播放
        Intent intent = new Intent(context, IntercomService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("action", IntercomService.Control.STOP);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
