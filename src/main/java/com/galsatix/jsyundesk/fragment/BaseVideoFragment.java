/*
 * Base fragment for web pages that run a voice call and video sessions. It connects a VOIP service
 * listener, a talk timer and the shared JsMediaManager, and turns their callbacks into state flags
 * and subclass hooks. initData must run before initVoip and the call methods, because it creates
 * the timer, audio manager and service reference that they use. Service events arrive in
 * mVoipEventCallListener and media feedback in callBackListener; both set the success flags and,
 * on failure, route to hangUp or finishAllAction. Teardown runs hangUp, then finishVideoTalk, then
 * finishReqTalkAction, and onDestroyView repeats the last two steps.
 */
package com.galsatix.jsyundesk.fragment;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.webkit.JavascriptInterface;

import com.galsatix.jsyundesk.R;
import com.galsatix.jsyundesk.manager.JsMediaManager;
import com.galsatix.jsyundesk.voip.common.TimeClass;
import com.galsatix.jsyundesk.voip.common.VoipConfig;
import com.galsatix.jsyundesk.voip.common.VoipEventCallListener;
import com.galsatix.jsyundesk.voip.common.VoipSerLogicManage;
import com.peergine.android.livemulti.pgLibLive;
import com.peergine.plugin.android.pgDevVideoOut;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;

import ui.BasePermissionFragment;
import ui.BaseWebFragment;

import log.L;
import util.PermissionUtil;
import util.StringUtils;
import util.T;

public abstract class BaseVideoFragment extends BasePermissionFragment {
    private static final String VOIP = "VOIP";
    /**
     * 设备natid
     */
    protected String mEquipNatId = "2018031401_134201344";
    /**
     * Id that finishVideoTalk passes to stopTalk and that resetMonitorSurfaceView rebinds; empty
     * until a subclass sets it.
     */
    protected String mParkVideoId = "";
    protected boolean isLoginSuccess = false;
    protected boolean isVedioTalking = false;
    /**
     * Starts true; finishVideoTalk clears it, as does non-2003 feedback from a peer other than
     * mEquipNatId.
     */
    protected boolean isMonitorSuccess = true;
    protected boolean isVoipTalkSuccess = false;
    /**
     * Set true by callBackListener when feedback comes from any peer other than mEquipNatId, and
     * cleared by finishVideoTalk. The service listener uses it to choose between a full hangUp and
     * a plain finishAllAction.
     */
    protected boolean isGoneCallBack = false;
    protected boolean isVideoTalkSuccess = false;

    /**
     * The empty hook methods here do nothing in the base class; subclasses override them to update
     * their UI.
     */
    protected void openSpeakerCallBack(boolean isOpen) {
    }

    ;

    protected void callBackTime(String callTime) {
    }

    ;

    protected void doInfoMessage(String jsonString) {
    }

    ;

    protected void error() {
    }

    ;

    protected void next() {
    }

    ;

    protected void hangUpOtherAction() {
    }

    ;

    protected boolean isVoipCall = false;

    public boolean isVoipCall() {
        return isVoipCall;
    }

    public void setVoipCall(boolean voipCall) {
        isVoipCall = voipCall;
    }

    public String getmEquipNatId() {
        return mEquipNatId;
    }

    public void setmEquipNatId(String mEquipNatId) {
        this.mEquipNatId = mEquipNatId;
    }

    public String getmParkVideoId() {
        return mParkVideoId;
    }

    public void setmParkVideoId(String mParkVideoId) {
        this.mParkVideoId = mParkVideoId;
    }

    public boolean isVoipTalkSuccess() {
        return isVoipTalkSuccess;
    }

    @Override
    public void loadurl() {
        // Clears the talking flag before the page reloads, so a reloaded page does not start in
        // the talking state.
        isVedioTalking = false;
        super.loadurl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registers under the subclass tag; onDestroyView removes the same tag, so getFragmentTag
        // must return the same value both times.
        JsMediaManager.getInstance().addFragment(this.getFragmentTag(), this);
        mVoipSerLogicManage = VoipSerLogicManage.getInstance();
        audioManager = ((AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE));
        // The timer reports each tick through mCallback, which forwards the formatted time to
        // callBackTime.
        mTimeClass = new TimeClass(mCallback);
        //注册eventBus
        EventBus.getDefault().register(this);
    }

    protected abstract String getFragmentTag();

    /**
     * Receives VOIP service events once initVoip has installed it; each handler updates
     * isVoipTalkSuccess and may end the call.
     */
    VoipEventCallListener mVoipEventCallListener = new VoipEventCallListener() {

        @Override
        public void loginSuccess() {
            L.d("hhh", "mVoipEventCallListener --------- VOIP界面 loginSuccess --------- ");
            // On login it tells the service the call is "calling", starts audio and video on
            // mEquipNatId, marks the call as up and arms the timer's first start. connect later
            // starts the timer.
            VoipConfig.sendMsgToVoipService(mActivity, mVoipCallManage, getmEquipNatId(), "calling");
            startAudioAndVedio();
            isVoipTalkSuccess = true;
            isLoginSuccess = true;
            mTimeClass.setFirstStartTimer(true);
        }

        @Override
        public void startTalk(String s) {
            L.d("hhh", "mVoipEventCallListener ------ app 收到 startTalk ------ ");
            isVoipTalkSuccess = true;
        }

        // busying, handUp and offLine share one rule. If isGoneCallBack is true, they show a toast
        // and run a full hangUp. Otherwise they only run finishAllAction, which stops the timer
        // and the VOIP session.
        @Override
        public void busying(String s) {
            L.d("hhh", "mVoipEventCallListener ------ app 收到 busying ------ ");
            isVoipTalkSuccess = false;
            if (isGoneCallBack) {//说明对方已经发回视频 这里的目的是，如果vidio通了 就不用管voip的状态
                T.showLong(mActivity, R.string.other_side_busying);
                hangUp();
            } else {
                finishAllAction();
            }
        }

        @Override
        public void handUp(String s) {
            L.d("hhh", "mVoipEventCallListener ------ app 收到 handup ------ ");
            isVoipTalkSuccess = false;
            if (isGoneCallBack) {//说明对方已经发回视频 这里的目的是，如果vidio通了 就不用管voip的状态
                T.showLong(mActivity, R.string.other_side_call_down);
                hangUp();
            } else {
                finishAllAction();
            }
        }

        @Override
        public void offLine() {
            L.d("hhh", "mVoipEventCallListener ------ app 收到 offLine ------ ");
            isVoipTalkSuccess = false;
            if (isGoneCallBack) {//说明对方已经发回视频 这里的目的是，如果vidio通了 就不用管voip的状态
                T.showLong(mActivity, "对方不在线");
                hangUp();
            } else {
                finishAllAction();
            }
        }

        @Override
        public void otherEvent(String s, String s1, String s2) {
            L.d(VOIP, "mVoipEventCallListener sAct = " + s + " ; sData = " + s1 + " ; sPeer = " + s2);
        }

        @Override
        public void connect() {
            L.d("hhh", "mVoipEventCallListener ------ app 收到 connect ------ ");
            mTimeClass.startTime();
        }

        @Override
        public void disconnect() {
            isVoipTalkSuccess = false;
            L.d("hhh", "mVoipEventCallListener ------ app 收到 disconnect ------ ");
        }

        @Override
        public void videoStatus() {
            L.d("hhh", "mVoipEventCallListener ------ app 收到 videoStatus ------ ");
        }
    };

    //计时器
    private TimeClass mTimeClass;
    TimeClass.TimeCallback mCallback = new TimeClass.TimeCallback() {
        @Override
        public void time(String time) {
            callBackTime(time);
        }
    };


    private AudioManager audioManager;
    /**
     * Starts true, so the first dealSpeaker call switches to the earpiece.
     */
    boolean isOpenSpeaker = true;

    /**
     * Toggles the output: with isOpenSpeaker true, it routes to the earpiece, reports false, then
     * flips the flag to false; the next call opens the speaker and reports true. finishAllAction
     * forces the speaker on without updating this flag.
     */
    public void dealSpeaker() {
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (isOpenSpeaker) {
            setSpeakerphoneOn(false);
            openSpeakerCallBack(false);

        } else {
            openSpeaker();
            openSpeakerCallBack(true);

        }
        isOpenSpeaker = !isOpenSpeaker;
    }

    //挂断
    protected void hangUp() {
        L.d("hhh", "------hangUp------ isVoipCall() = " + isVoipCall());
        // Only a VOIP call sends "handup" to the service; a point-to-point call skips it.
        if (isVoipCall()) {//语音通话
            VoipConfig.sendMsgToVoipService(mActivity, mVoipCallManage, mEquipNatId, "handup");
        }

        hangUpOtherAction();

        // The video session is stopped before the request is finished. finishReqTalkAction then
        // either closes the VOIP session or stops point-to-point talk, depending on isVoipCall.
        finishVideoTalk();
        finishReqTalkAction();
        isVedioTalking = false;
    }

    //取消通话请求的动作
    protected void finishReqTalkAction() {
        if (isVoipCall) {//基本通话
            finishAllAction();
        } else {//点对点
            stopReqPtpTalk();
        }
        // Runs after either branch, and returns at once when the record-audio permission is
        // missing.
        releaseAudioRecord();

    }

    //初始化voip服务
    public void initVoip() {
        // The listener is installed before initVoip, so any event raised during initialisation
        // already has a handler.
        mVoipSerLogicManage.setVoipEventListener(mVoipEventCallListener);
        mVoipCallManage = mVoipSerLogicManage.initVoip(mActivity);
    }


    /**
     * Set by initVoip and set to null by the delayed cleanup in closeVoipServer. startAudio and
     * startAudioAndVedio use it without a null check.
     */
    protected pgLibLive mVoipCallManage;
    protected VoipSerLogicManage mVoipSerLogicManage;

    @Override
    public void callBackListener(final String matchid, final int type) {
        // Feedback is dropped while the fragment is not visible. Otherwise it is handled on the UI
        // thread, because the handlers change views through the hooks.
        if (!isVisible) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.d("hhh", "callBackListener ------ code = " + type + ",deviceId = " + matchid + ",mEquipNatId = " + mEquipNatId);
                // Codes 2001 and 2005 count as success for any peer and call next(). Every other
                // code is split by sender, and for each sender only 2003 counts as success.
                switch (type) {
                    case 2001:
                    case 2005:
                        isVideoTalkSuccess = true;
                        isMonitorSuccess = true;
                        next();
                        break;
                    default:
                        // Example: matchid equals mEquipNatId with code 2004, so isVoipTalkSuccess
                        // becomes false and point-to-point talk is stopped.
                        if (StringUtils.isEquals(matchid, mEquipNatId)) {//设备的反馈
                            if (type == 2003) {
                                isVoipTalkSuccess = true;
                            } else {
                                isVoipTalkSuccess = false;
                                stopReqPtpTalk();
                            }
                        } else {//视频通话的反馈
                            // Any other sender marks that a video reply has arrived. For a
                            // non-2003 code, the video and monitor flags are cleared and error()
                            // is called.
                            isGoneCallBack = true;
                            if (type == 2003) {
                                isVideoTalkSuccess = true;
                            } else {
                                L.d("hhh", "isVideoTalkSuccess 设置为false 000");
                                isVideoTalkSuccess = false;
                                isMonitorSuccess = false;
                                error();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 结束呼叫
     */
    protected void finishAllAction() {
        L.d("hhh", "finishAllAction");
        L.d("hhh", "isVideoTalkSuccess 设置为false 111");
        // mTimeClass is created in initData, so it is null if this runs earlier.
        if (mTimeClass != null) {
            mTimeClass.cancelTimer();
        }
        isLoginSuccess = false;
        isVedioTalking = false;
        isVideoTalkSuccess = false;
        // Ending the call always restores the speaker and reports it as open.
        openSpeaker();
        openSpeakerCallBack(true);
        closeVoipServer();
    }

    /**
     * 释放audioRecord
     */
    protected void releaseAudioRecord() {
        // Without the permission, creating an AudioRecord cannot work, so the probe is skipped.
        if (!PermissionUtil.checkRecordAudioPer(getActivity())) {//录音权限没有的话直接返回就可以
            return;
        }
        Boolean isAvailable = true;//default
        // Opens a fresh microphone recorder at 44100 Hz mono, with a 44100-byte buffer, to test
        // whether the microphone can start recording. The result is only logged.
        AudioRecord mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC
                , 44100
                , AudioFormat.CHANNEL_IN_MONO
                , AudioFormat.ENCODING_DEFAULT
                , 44100);
        try {
            // A recorder that is not in the stopped state before starting counts as unavailable,
            // but the start is still tried.
            if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                // audiorecord正在被占用
                isAvailable = false;
            }
            mAudioRecord.startRecording();
            if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                mAudioRecord.stop();
                isAvailable = false;
            }
            mAudioRecord.stop();
        } catch (IllegalStateException e) {
            isAvailable = false;
        } finally {
            // Release runs in finally, so the probe frees the recorder on both the success path
            // and the IllegalStateException path.
            mAudioRecord.release();
        }
        L.d("hhh", "releaseAudioRecord --- >>> available = " + isAvailable);
    }


    private void openSpeaker() {//扬声器  speaker 打开
        setSpeakerphoneOn(true);
    }

    //true 表示扬声器（免提），false表示听筒
    private void setSpeakerphoneOn(boolean on) {
        try {

            // Volume keys are bound to the voice-call stream in both modes.
            mActivity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            // setForceUse is looked up by reflection on the hidden AudioSystem class. Any failure
            // is caught and printed, which can leave the audio mode half changed.
            Class audioSystemClass = Class.forName("android.media.AudioSystem");
            Method setForceUse = audioSystemClass.getMethod(
                    "setForceUse", int.class, int.class);
            if (on) {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                // For the earpiece, setForceUse is called with both arguments zero while the mode
                // is normal, and only after that does the mode switch to in-communication.
                setForceUse.invoke(null, 0, 0);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------mVoipCallManage----------


    protected void startAudio() {
        // Unlike startAudioAndVedio, this starts audio only, and then calls AudioSyncDelay.
        mVoipCallManage.Start(mEquipNatId);
        mVoipCallManage.AudioStart();
        mVoipCallManage.AudioSyncDelay();
    }

    //开始音频和视频
    protected void startAudioAndVedio() {
        mVoipCallManage.Start(mEquipNatId);
        mVoipCallManage.AudioStart();
        mVoipCallManage.VideoStart();
    }
    //-------JsMediaManager-----------

    /**
     * 返回是否成功
     */
    protected boolean loginMonitorVideo() {
        int res = JsMediaManager.getInstance().loginTalkVideo(false);
        // The media manager returns an int; both 0 and 1 count as success, and any other value is
        // failure.
        return res == 0 || res == 1;
    }

    protected boolean startMonitorVideo(String parkVideoId, SurfaceView surfaceview) {
        int res = JsMediaManager.getInstance().reqTalk(parkVideoId, surfaceview, false);
        return res == 0 || res == 1;
    }

    /**
     * 结束视屏通话
     */
    protected void finishVideoTalk() {
        L.d("hhh", "finishVideoTalk isVideoTalkSuccess 设置为false 222");
        // Resets all three video flags before stopping the session identified by mParkVideoId.
        isMonitorSuccess = false;
        isGoneCallBack = false;
        isVideoTalkSuccess = false;
        JsMediaManager.getInstance().stopTalk(mParkVideoId, false);
    }

    /*********************点对点**********************/
    protected void startReqPtpTalk(String devId, SurfaceView surfaceview) {
        // The return value of reqPtpTalk is ignored; its outcome arrives later through
        // callBackListener.
        JsMediaManager.getInstance().reqPtpTalk(devId, surfaceview, false);
    }

    protected void stopReqPtpTalk() {
        // Clears the login and talking flags before stopping, just as finishAllAction does for
        // VOIP.
        isLoginSuccess = false;
        isVedioTalking = false;
        JsMediaManager.getInstance().stopPtpTalk();
    }

    protected void resetSurfaceView(SurfaceView surfaceview) {
        // Rebinds the equipment session to a new surface; resetMonitorSurfaceView does the same
        // for mParkVideoId.
        JsMediaManager.getInstance().resetSurfaceView(mEquipNatId, surfaceview);
    }

    protected void resetMonitorSurfaceView(SurfaceView surfaceview) {
        JsMediaManager.getInstance().resetSurfaceView(mParkVideoId, surfaceview);
    }

    /**
     * 关闭voip服务
     */
    private void closeVoipServer() {
        if (mVoipCallManage != null) {
            mVoipCallManage.VideoStop();
            mVoipCallManage.AudioStop();
            mVoipCallManage.Stop();

            // The handler binds to the calling thread's looper, so this must run on a looper
            // thread such as the UI thread. The window and session are destroyed 100 ms after the
            // stop calls.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because another call, or a later cleanup, may already have
                    // cleared the reference during the delay.
                    if (mVoipCallManage != null) {
                        mVoipCallManage.WndDestroy();
                        // 清除图像接收对象
                        pgDevVideoOut.SetCallback(null);
                        mVoipCallManage.Clean();
                        mVoipSerLogicManage.cleanAction();
                        mVoipCallManage = null;
                    }
                }
            }, 100);

        }
    }

    //--------------eventbus--------------

    public void onEventMainThread(CommonEvent event) {
    }


    /********************WebFragment**********************/

    @Override
    protected BaseWebFragment.BaseJsInterface getJsInterface() {
        // Each call returns a new bridge object whose methods call back into this fragment.
        return new JsCallAndroid();
    }

    /**
     * Bridge methods are called by the WebView off the UI thread, so each one posts its work to
     * the UI thread.
     */
    protected class JsCallAndroid extends BaseJsInterface {
        /**
         * 发送消息 JS 调用 Android
         */
        @JavascriptInterface
        public void sendMsgToApp(final String msg) {
            // Known commands are handled here: the tab commands post an event and also run the
            // local action. Any other string is passed to doOtherMessage.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.isEquals(msg, "hideTab")) {
                        L.d("ddddd", "BaseWebFragment ------- 开始发送隐藏tab栏了 ======= ");
                        EventBus.getDefault().post(new CommonEvent("hideTab"));//隐藏底部tab栏
                        hideTabAction();
                    } else if (StringUtils.isEquals(msg, "showTab")) {
                        L.d("ddddd", "BaseWebFragment ------- 开始发送显示tab栏了 ======= ");
                        EventBus.getDefault().post(new CommonEvent("showTab"));
                        showTabAction();
                    } else if (StringUtils.isEquals(msg, "logOut")) {
                        L.d("ddddd", "BaseWebFragment ------- 退出登录了 ======= ");
                        // The JS command is "logOut", but the event posted is "logout", so
                        // subscribers must match the lowercase form.
                        EventBus.getDefault().post(new CommonEvent("logout"));
                    } else {//交给子类处理
                        doOtherMessage(msg);
                    }
                }
            });
        }

        /**
         * JS 传来的信息交给子类处理
         */
        @JavascriptInterface
        public void showInfoFromJs(final String jsonString) {
            // The JSON string is passed through unparsed to doInfoMessage.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    L.d("ddddd", "BaseWebFragment ------- showInfoFromJs ======= " + jsonString);
                    doInfoMessage(jsonString);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("hhh", "---onDestroyView---");
        //取消注册eventBus
        EventBus.getDefault().unregister(this);
        // Undoes the registration made in initData under the same tag.
        JsMediaManager.getInstance().removeFragment(this.getFragmentTag());
        // Repeats the teardown from hangUp, except that it sends no "handup" message and does not
        // call hangUpOtherAction.
        finishVideoTalk();
        finishReqTalkAction();
    }

}
