/*
 * Keeps one process-wide manager for the pgLibLive engine. initVoip creates the engine on first
 * use, registers the event listener and initialises it with the user from UserComConfig and the
 * parameters from VoipConfig. Engine events arrive in mVoipCallEventListener, which maps the
 * action string to one VoipEventCallListener method; for SvrNotify it maps the data text instead,
 * and unmatched actions go to otherEvent. A separate SoundPool section loads, loops and pauses the
 * call ringtone and tracks playback in isSoundCall.
 */
package com.galsatix.jsyundesk.voip.common;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.galsatix.jsyundesk.R;
import com.galsatix.jsyundesk.utils.ShowTipUtil;
import com.peergine.android.livemulti.pgLibLive;

import db.Constants;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import protocol.UserComConfig;

import util.DateUtil;
import log.L;
import util.StringUtils;

/**
 * ClassName: VoipSerLogicManage
 * Description: VOIP 通话中的回调接口，实现与app的交互
 */
public class VoipSerLogicManage {

    /**
     * Public and shared; cleanAction only drops this reference, so the next initVoip builds and
     * registers a new engine object.
     */
    public pgLibLive mVoipCallManage;
    private static final String APP_SPEAK_ID = "appSpeakId";
    private VoipEventCallListener mVoipEventCallListener;
    /**
     * Kept from the latest initVoip and used only for logging.
     */
    private Context mContext;

    private VoipSerLogicManage(){
    }

    public boolean getIsSoundCall() {
        return isSoundCall.get();
    }

    //释放VOIP对象引用
    public void cleanAction(){

        mVoipCallManage = null;

    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialisation makes that creation happen once.
     */
    private static class LazyHolder{
        private static final VoipSerLogicManage manage = new VoipSerLogicManage();
    }

    public static VoipSerLogicManage getInstance(){
        return LazyHolder.manage;
    }


    //初始化VOIP
    public pgLibLive initVoip(Context context){
        mContext = context;
        // Reuses an existing engine, but InitializeEx below runs on every call, even when the
        // object already existed.
        if (mVoipCallManage == null){
            mVoipCallManage = new pgLibLive();
            mVoipCallManage.SetEventListener(mVoipCallEventListener);
        }


        String voipUserStr = UserComConfig.getVoipUser(context);
        //请求服务器，接入服务器

        ShowTipUtil.sendLog(context,"            "+ DateUtil.getDateTimes(new Date())+" 开始初始化VOIP --> InitializeEx voipUserStr = "+voipUserStr);

        // The boolean result is only logged; the engine is returned either way, and login success
        // is reported later through the Login event.
        boolean isInitVoipResult = mVoipCallManage.InitializeEx(0,
                voipUserStr,
                "",
                Constants.VOIP_SERVER_ADDRESS,
                "",
                1,
                "(Debug){1}",
                VoipConfig.videoParam,
                VoipConfig.audioParam,
                context);

        // Sets the speaker volume for the local peer right after initialisation.
        mVoipCallManage.AudioSpeakerVolume(99, mVoipCallManage.GetSelfPeer());

        ShowTipUtil.sendLog(context,"VoipService initVoip后 mVoipCallManage = "+mVoipCallManage+" ; isInitVoipResult = "+isInitVoipResult);

        return mVoipCallManage;

    }

    /**
     * There is a single listener slot, so a new listener replaces the previous one, and null
     * leaves events logged but undelivered.
     */
    public void setVoipEventListener(VoipEventCallListener listener){
        mVoipEventCallListener = listener;
        ShowTipUtil.sendLog(mContext," 创建监听对象 mVoipEventCallListener = "+mVoipEventCallListener);
    }

    /**
     * VOIP事件回调
     */
    private pgLibLive.OnEventListener mVoipCallEventListener = new pgLibLive.OnEventListener() {
        @Override
        public void event(String sAct, String sData, String sPeer) {
            //sAct 为事件类型
            ShowTipUtil.sendLog(mContext," VOIP服务 ---> sAct = "+sAct+" ; sData = "+sData+" ; sPeer = "+sPeer);
            try {
                // Login is handled here only when sData equals the success status; a Login event
                // with any other data falls through every later check to otherEvent.
                if (StringUtils.isEquals(sAct, VoipConfig.Login) && StringUtils.isEquals(sData, VoipConfig.Login_Success_Status)) {
                    //登录后返回状态
                    ShowTipUtil.sendLog(mContext," VOIP login 成功 mVoipEventCallListener = "+mVoipEventCallListener);
                    if (mVoipEventCallListener != null) {
                        mVoipEventCallListener.loginSuccess();
                    }
                } else if (sAct.equals(VoipConfig.Connect)) {
                    //与设备连接
                    if (mVoipEventCallListener != null) {
                        mVoipEventCallListener.connect();
                    }
                    ShowTipUtil.sendLog(mContext," VOIP Connect ");
                } else if (sAct.equals(VoipConfig.Disconnect)) {
                    if (mVoipEventCallListener != null) {
                        mVoipEventCallListener.disconnect();
                    }
                    ShowTipUtil.sendLog(mContext," VOIP Disconnect ");
                } else if (sAct.equals(VoipConfig.SvrNotify)) {
                    ShowTipUtil.sendLog(mContext," VOIP SvrNotify ");
                    // SvrNotify is not forwarded as is; its data is searched for the device status
                    // strings.
                    svrNotifyStatus(sData);

                } else if (sAct.equals(VoipConfig.VideoStatus)) {
                    if (mVoipEventCallListener != null) {
                        mVoipEventCallListener.videoStatus();
                    }
                } else if (sAct.equals(VoipConfig.Offline)) {
                    ShowTipUtil.sendLog(mContext," VOIP Offline ");
                    if (mVoipEventCallListener != null) {
                        mVoipEventCallListener.offLine();
                    }
                } else{
                    if (mVoipEventCallListener != null){
                        // Every action not matched above, including a non-success Login, reaches
                        // the listener here with its raw values.
                        mVoipEventCallListener.otherEvent(sAct, sData, sPeer);
                    }
                }
            }catch (Exception e){
                // Any exception during dispatch, including one thrown by a listener method, is
                // logged here and not rethrown, so the engine's callback returns normally.
                ShowTipUtil.sendLog(mContext," VOIP 事件监听判断出现异常 "+e.toString());
            }
        }

    };


    //得到设备的交互后的状态
    private void svrNotifyStatus(String sData) {
        //主动挂断执行handup
        try{
            if (StringUtils.isNotEmpty(sData)){
                // The checks use contains and run in this order, so data mentioning both handup
                // and busying is reported only as handUp.
                if (sData.contains(VoipConfig.handup)){
                    if (mVoipEventCallListener != null){
                        mVoipEventCallListener.handUp(sData);
                    }
                    ShowTipUtil.sendLog(mContext," VOIP handup ————> 设备与app正在对讲，设备主动挂断，设备返回handup消息");

                } else if (sData.contains(VoipConfig.busying)) {
                    if (mVoipEventCallListener != null){
                        mVoipEventCallListener.busying(sData);
                    }
                    ShowTipUtil.sendLog(mContext," VOIP busying ————> 如果设备正在与其他app通话，返回busying 消息");
                }else if(sData.contains(VoipConfig.StartTalk)){
                    if (mVoipEventCallListener != null){
                        mVoipEventCallListener.startTalk(sData);
                    }
                    ShowTipUtil.sendLog(mContext," VOIP StartTalk ————> 设备端允许接听，返回StartTalk消息 ");
                }else{
                    //其他消息不处理
                    ShowTipUtil.sendLog(mContext," VOIP 不做处理的sData = "+sData);
                }
            }else{
                ShowTipUtil.sendLog(mContext," VOIP sData 为空 ");
            }
        }catch (Exception e){
            ShowTipUtil.sendLog(mContext," VOIP 事件监听SvrNotify判断出现异常 "+e.toString());
        }
    }


    /*************************  VOIP 通话的音频铃声  ************************/

    private SoundPool mSoundPool;
    /**
     * soundId comes from load and streamId from the latest play; closeVoipCallMusic pauses that
     * stream.
     */
    private int soundId;
    private int streamId;

    /**
     * 是否音频在播放
     */
    private AtomicBoolean isSoundCall = new AtomicBoolean(false);

    public void initVoipCallMusic(Activity activity) {
        // The old pool is released before a new one is built, so calling this twice leaves one
        // pool; the flag is reset because any playing stream ends with the release.
        if (mSoundPool != null) {
            mSoundPool.release();
            isSoundCall.set(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频条数
            builder.setMaxStreams(1);

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
        // SoundPool loads in the background, so a play issued before loading completes produces no
        // sound.
        soundId = mSoundPool.load(activity, R.raw.voip_call_music, 1);
        L.d("http"," ------------- initVoipCallMusic mSoundPool: "+mSoundPool+" ; soundId: "+soundId);

    }

    public void playVoipCallMusic() {
        try {
            if (mSoundPool != null) {
                // A loop value of -1 repeats the ringtone until it is paused; volumes of 1 and a
                // rate of 1 play it at full level and normal speed.
                streamId = mSoundPool.play(soundId, 1, 1, 1, -1, 1);
                isSoundCall.set(true);
                L.d("GETUI_PUSH"," ------------- mSoundPool.play(1, 1, 1, 1, -1, 1);:  streamId: "+streamId);
            }
        } catch (Exception e) {
            L.d("http"," ------------- Exception e: "+e.toString());
            e.printStackTrace();
        }
    }

    public void closeVoipCallMusic() {
        L.d("GETUI_PUSH"," ------------- closeVoipCallMusic mSoundPool: "+mSoundPool+" ; streamId: "+streamId+",isSound = "+isSoundCall.get());
        // Pauses rather than stops, and only when the flag shows a stream was started, so a second
        // call, or a call before any play, does nothing.
        if (mSoundPool != null && isSoundCall.get()){
            mSoundPool.pause(streamId);
            isSoundCall.set(false);
        }
    }

}
