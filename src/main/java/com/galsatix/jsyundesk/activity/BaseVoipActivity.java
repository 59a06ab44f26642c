/*
 * Base screen for a VoIP audio/video call to one device, addressed by mEquipNatId and run through
 * a peergine pgLibLive component. initData prepares the shared VoipSerLogicManage, the audio
 * manager, the call timer, a phone-state receiver and EventBus registration. A subclass then calls
 * initVoip to obtain the component and route its events into mVoipEventCallListener, and calls
 * startAudio or startAudioAndVedio to open the streams. Listener callbacks update the flags, start
 * the timer on connect and pass each event to an abstract hook. Local hang-up, remote hang-up,
 * busy, offline, a phone-state change and destruction all end in finishAllAction, which stops the
 * timer, resets the flags, switches to the speaker and tears the component down.
 */
package com.galsatix.jsyundesk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;

import com.galsatix.jsyundesk.R;
import com.galsatix.jsyundesk.utils.ShowTipUtil;
import com.galsatix.jsyundesk.voip.common.TimeClass;
import com.galsatix.jsyundesk.voip.common.VoipConfig;
import com.galsatix.jsyundesk.voip.common.VoipEventCallListener;
import com.galsatix.jsyundesk.voip.common.VoipSerLogicManage;
import com.peergine.android.livemulti.pgLibLive;
import com.peergine.plugin.android.pgDevVideoOut;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;

import ui.base.ComTBaseActivity;

import log.L;

/**
 * VoIP音视频通话 父类
 *      mVoipCallManage 由 VoipSerLogicManage 的 initVoip 提供
 */
public abstract class BaseVoipActivity extends ComTBaseActivity {

    protected String mDeviceName  = ""; //设备的实体名字、设备名称，
    /**
     * Peer id passed to Start when a call opens. onDestroy also puts _CAP_ in front of it to
     * address the handup message.
     */
    protected String mEquipNatId  = ""; //设备usent natid

    /**
     * Null until initVoip runs. startAudio and startAudioAndVedio use it without a null check, so
     * initVoip must be called before either of them.
     */
    protected pgLibLive mVoipCallManage; // VOIP的组件 （包含音视频通话、视频图像、通话状态等功能）
    protected VoipSerLogicManage mVoipSerLogicManage;
    private AudioManager audioManager; //声音管理
    /**
     * Set only by the loginSuccess callback and cleared by finishAllAction.
     */
    protected boolean isLoginSuccess = false;
    protected boolean isStartTalk = false; //是否开始了音视频通话
    private TimeClass mTimeClass; //展示通话的时间
    /**
     * mCallback is assigned by a field initialiser, so it already exists when TimeClass is built
     * here. The EventBus registration is undone in onDestroy.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mVoipSerLogicManage = VoipSerLogicManage.getInstance();  //获取voip 通话的一些状态
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mTimeClass = new TimeClass(mCallback);
        registerBroadcastReceiver(); // 注册电话状态、屏幕状态相关广播接收者
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化VOIP的组件
     */
    public void initVoip(){
        ShowTipUtil.sendLog(BaseVoipActivity.this," --------- 初始化VOIP --------- ");
        // The listener is installed before the component is created, so it is in place from the
        // component's first event.
        mVoipSerLogicManage.setVoipEventListener(mVoipEventCallListener); //1.设置各种监听
        mVoipCallManage = mVoipSerLogicManage.initVoip(BaseVoipActivity.this); //2.获取 VOIP 组件

    }

    /**
     * 可以连接音频通话
     */
    protected void startAudio(){
        isStartTalk = true;
        // Start must name the peer before the audio stream is opened on it.
        mVoipCallManage.Start(mEquipNatId);
        mVoipCallManage.AudioStart();

    }

    /**
     * 可以进行音频、视频通话
     */
    protected void startAudioAndVedio(){
        isStartTalk = true;
        L.d("VOIP", "startAudioAndVedio 开始通话 -------- ");
        mVoipCallManage.Start(mEquipNatId); // 1.传入peerId
        mVoipCallManage.AudioStart(); // 2、音频开启
        mVoipCallManage.VideoStart(); // 3、然后再开启视频
        mVoipCallManage.AudioSyncDelay(); // 4、音频同步延迟
    }


    /**
     * 挂断
     */
    protected void hangUp() {
        L.d("voipdev", "------hangUp------");
        // The subclass hook runs first, while the call is still up. finishAllAction then tears the
        // call down and finish closes the screen, after which onDestroy runs finishAllAction a
        // second time.
        hangUpOtherAction();
        finishAllAction(); //关闭视频、音频，关闭activity
        finish();
    }

    /**
     * 监听电话状态广播，电话状态改变时结束通话
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Any phone-state change ends the call. Screen-on, screen-off and unlock actions also
            // reach this method through the filter, but they are ignored.
            if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {  //电话的状态的改变
                util.T.showShort(BaseVoipActivity.this, "挂断");
                finishAllAction();
            }
        }
    };

    /**
     * 监听广播
     */
    public void registerBroadcastReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        //屏幕亮、灭
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        //解锁 USER_PRESENT
        filter.addAction("android.intent.action.USER_PRESENT");
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(mBroadcastReceiver, filter);
    }
    /**
     * 监听对方的状态
     */
    VoipEventCallListener mVoipEventCallListener = new VoipEventCallListener() {


        @Override
        public void loginSuccess() { //登录成功
            ShowTipUtil.sendLog(BaseVoipActivity.this, "mVoipEventCallListener --------- VOIP界面 loginSuccess --------- ");
            isLoginSuccess = true;
            mTimeClass.setFirstStartTimer(true);
            voipLoginSuccessAction(); //登录成功后的业务交给子类处理
        }

        /**
         * 对方同意开启通话，可以显示数据
         * @param peer
         */
        @Override
        public void startTalk(String peer) {
            ShowTipUtil.sendLog(BaseVoipActivity.this, "mVoipEventCallListener ------ app 收到 startTalk ------ ");
            startTalkAction(); //对方同意通话，交给子类处理
        }

        @Override
        public void busying(String peer) {
            ShowTipUtil.sendLog(BaseVoipActivity.this, "mVoipEventCallListener ------ app 收到 busying ------ ");
            util.T.showLong(BaseVoipActivity.this, R.string.other_side_busying);
            // In the busy case the subclass hook runs before teardown, which is the opposite order
            // to handUp below.
            receiveBusyIng();
            finishAllAction();
        }

        @Override
        public void handUp(String peer) { //挂断，返回上级页面，处理app相关业务
            ShowTipUtil.sendLog(BaseVoipActivity.this, "mVoipEventCallListener ------ app 收到 handup ------ ");
            util.T.showLong(BaseVoipActivity.this, R.string.other_side_call_down);
            // Here teardown comes first and the hook runs after it.
            finishAllAction();
            receiveHandUp();
        }

        @Override
        public void offLine() { //设备不在线
            util.T.showLong(BaseVoipActivity.this, R.string.other_offline);
            finishAllAction();
            // Offline reuses receiveHandUp, so subclasses cannot tell it apart from a remote
            // hang-up. Only the toast differs.
            receiveHandUp();
        }

        @Override
        public void otherEvent(String sAct, String sData, String sPeer) { //其他事件
                    L.d("msg =" , "mVoipEventCallListener sAct = " + sAct + " ; sData = " + sData + " ; sPeer = " + sPeer);
        }

        @Override
        public void connect() { //打开连接，开始计时
            ShowTipUtil.sendLog(BaseVoipActivity.this, "mVoipEventCallListener ------ app 收到 connect ------ ");
            // The timer starts on connect, not on login. Its ticks reach subclasses through
            // mCallback and callBackTime.
            mTimeClass.startTime();
            connectAction();
        }

        @Override
        public void disconnect() { //断开连接
            ShowTipUtil.sendLog(BaseVoipActivity.this, "mVoipEventCallListener ------ app 收到 disconnect ------ ");
            disconnectAction();
        }

        @Override
        public void videoStatus() { //视频状态，仅记录日志
            ShowTipUtil.sendLog(BaseVoipActivity.this, "mVoipEventCallListener ------ app 收到 videoStatus ------ ");
        }
    };


    /**
     * open speaker 打开扬声器
     */
    private void openSpeaker() {
        setSpeakerphoneOn(true);
    }
    /*
     * 设置音频
     */
    private void setSpeakerphoneOn(boolean on) {
        try {
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            // The reflective lookup runs before either branch. If it throws, the catch below skips
            // the whole speaker setting, even when on is true.
            Method setForceUseMethod = Class.forName("android.media.AudioSystem")
                    .getMethod("setForceUse", int.class, int.class);
            if (on) {
                audioManager.setMicrophoneMute(false);  //取消麦克风静音
                audioManager.setSpeakerphoneOn(true); // 打开扬声器
                audioManager.setMode(AudioManager.MODE_NORMAL); //音频模式 - 正常
            } else {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                setForceUseMethod.invoke(null, 0, 0); //反射调用 AudioSystem.setForceUse 恢复默认路由
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish App所有的工作，各种关闭
     */
    protected void finishAllAction() {
        // Guards against teardown running before initData has created the timer.
        if(null!=mTimeClass){
            mTimeClass.cancelTimer();
        }
        isLoginSuccess =false;
        isStartTalk = false; //是否进行语音流通信
        // Every teardown sends audio back to the speaker with the microphone unmuted.
        openSpeaker();
        closeVoipServer();
    }

    /**
     * 关闭音频、视频通话
     */
    private void closeVoipServer() {
        // Null when initVoip never ran. In that case nothing is stopped or released.
        if(null!=mVoipCallManage){
            mVoipCallManage.VideoStop(); //1.视频通话停止
            mVoipCallManage.AudioStop(); //2.音频通话停止
            mVoipCallManage.Stop(); //3.结束通话
            ShowTipUtil.sendLog(BaseVoipActivity.this, "调用  VideoStop ---- AudioStop ---- Stop");
            L.d("VOIP", "mLlayoutVoipVideo.removeAllViews -------- ");
            // Windows and the component are released 100 ms after Stop. The runnable reads the
            // mVoipCallManage field only when it runs.
            new Handler().postDelayed(new Runnable() { //延迟释放窗口等资源
                @Override
                public void run() {
                    mVoipCallManage.WndDestroy(); //销毁窗口所占用的资源
                    pgDevVideoOut.SetCallback(null);
                    mVoipCallManage.Clean(); //清除
                    //清除相关voip配置信息
                    mVoipSerLogicManage.cleanAction();
                }
            },100);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.d("zzzz", " ----- basevoipactivity onDestroy 销毁 -------- ");
        // The handup message goes to the peer before local teardown begins.
        VoipConfig.sendMsgToVoipService(BaseVoipActivity.this,mVoipCallManage, "_CAP_" + mEquipNatId, "handup");
        EventBus.getDefault().unregister(this);
        finishAllAction();
        if(null != mBroadcastReceiver){
            unregisterReceiver(mBroadcastReceiver);
        }
    }
    //////////////////////////// 以下是计时相关的内容 /////////////////////////////
    //回调的时间
    TimeClass.TimeCallback mCallback = new TimeClass.TimeCallback() {
        @Override
        public void time(String timeStr) {
            // Forwards each time string from TimeClass to the overridable callBackTime.
            callBackTime(timeStr);
        }
    };
    /**
     * 子类按需重写
     */
    protected void callBackTime(String time) {}


    ///////////////// 抽象方法，留给子类实现 //////////////////

    /**
     *  1. login Success，登录成功，通知app可以做一些登录成功的操作
     */
    protected abstract void voipLoginSuccessAction();

    /**
     * 2.voip 连接成功，交给子类处理
     */
    protected abstract void connectAction();

    /**
     * 3.断开连接
     */
    protected abstract void disconnectAction();

    /**
     * 4.对方同意通话后回调，app可以做一些显示的操作
     */
    protected abstract void startTalkAction();

    /**
     * 5.busy，对方正忙，告诉app页面，做退出动作
     */
    protected abstract void receiveBusyIng();

    /**
     * 6.对方挂断或离线，app 返回上级页面
     */
    protected abstract void receiveHandUp();



    /**
     * 挂断其他操作
     */
    protected void hangUpOtherAction() {

    }
    /**
     * Empty handler for CommonEvent posts. Subclasses can override it to receive those events on
     * the main thread, while register in initData still finds this onEvent-style method.
     */
    public void onEventMainThread(CommonEvent event) {
    }
}
