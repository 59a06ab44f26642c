/*
 * Shows a full-screen call screen for an incoming patrol post push and lets the user answer the
 * call, hang up or take the event. initData runs getIntentData, which closes the screen when the
 * main patrol data is not loaded or an event is already being handled. Otherwise it reads the
 * pushed PatrolBroadModel, fills the peer id and caller name, posts the model on EventBus and
 * starts VoIP login. Taps go through onClick, and the base activity calls connectAction,
 * callBackTime and the busy and hang-up hooks as the call moves on.
 */
package com.galsatix.propertymanagement.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.galsatix.jsyundesk.activity.BaseVoipActivity;
import com.galsatix.jsyundesk.voip.common.VoipConfig;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.fragment.PatrolPostFragment;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.service.IntercomService;

import common.CommonEvent;
import common.PatrolBroadModel;

import de.greenrobot.event.EventBus;

import log.L;
import util.PermissionUtil;
import util.StringUtils;
import util.T;

public class PushDialogActivity extends BaseVoipActivity {

    /**
     * Set only by getIntentData. setMessToPatrol changes its sendMessage flag and posts this same
     * object, and onNewIntent leaves it untouched.
     */
    private PatrolBroadModel patrolBroadModel;
    private Button btn_receive_event;
    private LinearLayout ln_hang_up;
    private LinearLayout ln_answer;
    private TextView tv_sound_invite;
    private TextView tv_patrol_post_person;

    /**
     * Shared by both animations, so starting one replaces the reference to the other.
     */
    AnimatorSet animSet;

    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.black);
        // The layout is handed over before super.initView, and the views are looked up only after
        // it returns.
        setCustomView(R.layout.view_patrol_post);
        super.initView(savedInstanceState);
        ln_hang_up = (LinearLayout) findContentViewById(R.id.ln_hang_up);
        ln_answer = (LinearLayout) findContentViewById(R.id.ln_answer);
        btn_receive_event = (Button) findContentViewById(R.id.btn_receive_event);
        tv_sound_invite = (TextView) findContentViewById(R.id.tv_sound_invite);
        tv_patrol_post_person = (TextView) findContentViewById(R.id.tv_patrol_post_person);
        // All three clickable views report to this activity, and onClick tells them apart by id.
        ln_hang_up.setOnClickListener(this);
        ln_answer.setOnClickListener(this);
        btn_receive_event.setOnClickListener(this);
        // The answer to this permission request comes back through onRequestPermissionsResult.
        PermissionUtil.checkRecordAudio(this);

    }


    /**
     * Runs once from initData. Each rejecting branch stops the IntercomService sound and finishes
     * before any VoIP setup.
     */
    private void getIntentData() {
        //若巡更主界面未加载成功，则提示加载中，无法处理事件
        if (!JWGMainActivity.isInitData) {
            T.showLong(this, "初始化数据未加载");
            closeVoipMusic();
            finish();
        } else {
            //判断当前是否已经在处理事件了，如果是，则无法处理事件
            if (PatrolPostFragment.isReceiveEvent) {
                T.showLong(this, "当前正在处理事件");
                closeVoipMusic();
                finish();
            } else {
                // Any push type other than PATROL_POST leaves the screen open with no model and
                // without starting VoIP.
                String msgType = getIntent().getStringExtra("GETUI_PUSH_TYPE");
                L.d("zzzz", "getIntentData msgType = " + msgType);
                if (StringUtils.isEquals(msgType, "PATROL_POST")) {
                    patrolBroadModel = (PatrolBroadModel) getIntent().getSerializableExtra("patrolBroadModel");
                    L.d("zzzz", JSON.toJSONString(patrolBroadModel));
                    // With an empty id, mEquipNatId keeps whatever value the base activity already
                    // holds.
                    if (StringUtils.isNotEmpty(patrolBroadModel.getJsccVoipId())) {
                        mEquipNatId = patrolBroadModel.getJsccVoipId();
                    }

                    if (StringUtils.isNotEmpty(patrolBroadModel.getSeatUserName())) {
                        tv_patrol_post_person.setText(patrolBroadModel.getSeatUserName());
                    }
                    // Tells the patrol screen about the event without asking it to send anything;
                    // receiveEvent later reposts it with true.
                    setMessToPatrol(false);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.galsatix.jslife.baseactivity.finish"));
                    // VoIP is started here only when no talk is running and login has not already
                    // succeeded.
                    if (!isStartTalk) {
                        if (!isLoginSuccess) {
                            initVoip();
                        }
                    }

                }
            }
        }

    }

    /**
     * The model's flag is set after it is attached to the event, which still works because the
     * event holds the same object reference.
     */
    private void setMessToPatrol(boolean isNeedSend) {
        CommonEvent commonEvent = new CommonEvent("SHOW_PATROL_POST");
        commonEvent.setPatrolBroadModel(patrolBroadModel);
        patrolBroadModel.setSendMessage(isNeedSend);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * Bound to the answer button. A tap before VoIP login has succeeded only calls initVoip, so
     * the call is sent only by a tap after login.
     */
    private void translateHangUp() {
        closeVoipMusic();
        L.d("zzzz", "translateHangUp--isLoginSuccess--" + isLoginSuccess);
        if (!isLoginSuccess) {
            initVoip();
        } else {
            answer();
        }


    }

    /**
     * Starts IntercomService with the STOP control in its extras, so it works whether or not that
     * service is already running.
     */
    private void closeVoipMusic() {
        Intent intent2 = new Intent(this, IntercomService.class);
        Bundle b2 = new Bundle();
        b2.putSerializable("action", IntercomService.Control.STOP);
        intent2.putExtras(b2);
        startService(intent2);
    }

    /**
     * Fades the receive button from transparent to opaque over 2000 ms, with a bounce on the alpha
     * curve.
     */
    private void animateReceiveButton() {
        btn_receive_event.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(btn_receive_event, "alpha", 0.0f, 1f);
        animSet = new AnimatorSet();
        animSet.play(alpha);
        animSet.setInterpolator(new BounceInterpolator());
        animSet.setDuration(2000);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                L.d("zzzz", "--onAnimationStart--");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                L.d("zzzz", "--onAnimationEnd--");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                L.d("zzzz", "--onAnimationCancel--");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                L.d("zzzz", "--onAnimationRepeat--");
            }
        });
        //启动动画
        animSet.start();
    }

    /**
     * Fades the answer button out while moving the hang-up button 240 px right and 190 px up. All
     * three run together over 2000 ms.
     */
    private void animateView() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ln_answer, "alpha", 1f, 0f);
        ObjectAnimator translationX = new ObjectAnimator();
        translationX = ObjectAnimator.ofFloat(ln_hang_up, "translationX", 0f, 240f);
        ObjectAnimator translationY = new ObjectAnimator();
        translationY = ObjectAnimator.ofFloat(ln_hang_up, "translationY", 0f, -190f);

        //定义动画集合,把上面的动画组起来
        animSet = new AnimatorSet();
        animSet.play(alpha).with(translationX).with(translationY);
        animSet.setInterpolator(new BounceInterpolator());
        //设置动画总时间
        animSet.setDuration(2000);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                L.d("zzzz", "--onAnimationStart--");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                L.d("zzzz", "--onAnimationEnd--");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                L.d("zzzz", "--onAnimationCancel--");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                L.d("zzzz", "--onAnimationRepeat--");
            }
        });
        //启动动画
        animSet.start();
    }

    /**
     * Only acts after a successful login. It sends "calling" to the id built as "_CAP_" plus
     * mEquipNatId, then animates the buttons and starts audio.
     */
    private void answer() {
        L.d("zzzz", "------answer init voip------ isLoginSuccess = " + isLoginSuccess);
        if (isLoginSuccess) {
            //发送Calling
            L.d("zzzz", "开始发送Calling mEquipNatId" + mEquipNatId);
            VoipConfig.sendMsgToVoipService(PushDialogActivity.this, mVoipCallManage, "_CAP_" + mEquipNatId, "calling");
            animateView();
            startAudio();
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base class's data setup must run before the intent is read, because getIntentData
        // may call initVoip.
        getIntentData();
    }

    @Override
    protected void receiveBusyIng() {
        finish();
    }

    @Override
    protected void receiveHandUp() {
        closeVoipMusic();
        finish();

    }

    @Override
    protected void connectAction() {
        // The receive button becomes usable only after the base activity reports that the call is
        // connected.
        animateReceiveButton();
    }

    @Override
    protected void callBackTime(String time) {
        // The base activity supplies the call time text, which replaces the invitation label.
        tv_sound_invite.setText(time);
    }

    @Override
    protected void disconnectAction() {
    }

    @Override
    protected void startTalkAction() {
    }

    @Override
    protected void voipLoginSuccessAction() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ln_hang_up) {
            hangUp();
        } else if (i == R.id.ln_answer) {
            translateHangUp();
        } else if (i == R.id.btn_receive_event) {
            receiveEvent();
        }
    }

    /**
     * Hangs up, closes the screen and only 1.5 s later tells the patrol screen to take the event
     * with sendMessage set to true.
     */
    private void receiveEvent() {
        hangUp();
        //抢接事件，挂断后1.5s通知巡更界面
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setMessToPatrol(true);
            }
        }, 1500);
        finish();
    }

    @Override
    protected void hangUpOtherAction() {
        closeVoipMusic();
        // Sends "handup" to the same "_CAP_" plus mEquipNatId id that answer used for "calling".
        VoipConfig.sendMsgToVoipService(PushDialogActivity.this, mVoipCallManage, "_CAP_" + mEquipNatId, "handup");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String msgType = intent.getStringExtra("GETUI_PUSH_TYPE");
            if (StringUtils.isEquals(msgType, "PATROL_POST")) {
                // The new model is kept local, so a later setMessToPatrol posts the current call's model.
                // mEquipNatId still points at the current call.
                PatrolBroadModel newPatrolBroadModel = (PatrolBroadModel) intent.getSerializableExtra("patrolBroadModel");
                L.d("zzzz", "onNewIntent" + JSON.toJSONString(newPatrolBroadModel));
                //新来一个事件，回复忙线状态
                VoipConfig.sendMsgToVoipService(PushDialogActivity.this, mVoipCallManage, "_CAP_" + newPatrolBroadModel.getJsccVoipId(), "busying");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("cxd", "onRequestPermissionsResult requestCode = " + requestCode);
        // Code 4 is handled here. An empty result or a first result that is not granted sends the
        // user to PermissionUtil.enterSetting with the microphone label.
        if (requestCode == 4) {//权限申请回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("http", "已经申请相机权限");
            } else {
                Log.d("http", "未申请相机权限");
                PermissionUtil.enterSetting(this, "麦克风");
            }
        }
    }

}
