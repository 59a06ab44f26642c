/*
 * Holds the action and status strings compared against engine events and the parameter strings
 * used at initialisation. It also holds a helper that forwards a message to a device through the
 * VOIP server. sendMsgToVoipService calls SvrRequest once; on failure it relies on the shared
 * mSendMsgThread to retry from its 200 ms tick. A later failing call while that thread exists
 * retries immediately instead of creating another thread. getVoipMsg builds the Forward request
 * text that every attempt sends.
 */
package com.galsatix.jsyundesk.voip.common;

import android.content.Context;

import com.galsatix.jsyundesk.utils.ShowTipUtil;
import com.peergine.android.livemulti.pgLibLive;

public class VoipConfig {
    /**
     * SvrNotify状态：设备与app正在对讲，设备主动挂断，返回handup
     */
    public static final String handup = "handup";

    /**
     * SvrNotify状态：如果设备正在与其他app通话，返回busying
     */
    public static final String busying = "busying";

    public static final String calling = "calling";

    public static final String cancel = "cancel";

    /**
     * 登录成功
     */
    public static final String Login_Success_Status = "0";

    public static final String Voip_View_Status = "Voip_View_Status";

    /**
     * VoipSerice Action：登录，返回值为0则登录成功
     */
    public static final String Login = "Login";

    /**
     * VoipSerice Action：连接
     */
    public static final String Connect = "Connect";

    /**
     * VoipSerice Action：断开连接
     */
    public static final String Disconnect = "Disconnect";

    /**
     * VoipSerice Action：服务器通知，sData 中带有设备状态消息
     */
    public static final String SvrNotify = "SvrNotify";

    /**
     * VoipSerice Action：视频状态
     */
    public static final String VideoStatus = "VideoStatus";


    /**
     * VoipSerice Action：离线
     */
    public static final String Offline = "Offline";

    /**
     * SvrNotify状态：设备端允许接听，返回StartTalk
     */
    public static final String StartTalk = "StartTalk";


    /**
     * Passed as the audio parameter to InitializeEx in VoipSerLogicManage.initVoip.
     */
    public static final String audioParam = "(RenderSpeech){0}(AecConfig){0,4,2,0,3}(MicNo){1}";

    /**
     * Passed as the video parameter to the same InitializeEx call.
     */
    public static final String videoParam = "(MaxStream){0}";

    /**
     * This is shared by all calls. It is created on a failed send when none exists and reused until its timed retry has run.
     */
    public static SendMsgThread mSendMsgThread;

    /**
     * 发送给voip服务器的msg
     *
     * @param mVoipCallManage
     * @param equipNatId
     * @param msg
     */
    public static void sendMsgToVoipService(Context context, pgLibLive mVoipCallManage, String equipNatId, String msg) {
        ShowTipUtil.sendLog(context," mVoipCallManage = "+mVoipCallManage+" ; mEquipNatId = "+equipNatId+" ; 发送消息: "+msg);
        // A one-element array lets the anonymous callback below both read and update the result of
        // the latest attempt, which a plain local variable could not do because captured locals
        // must be effectively final.
        final boolean result[] = new boolean[]{false};
        ShowTipUtil.sendLog(context," context = "+context);
        ShowTipUtil.sendLog(context,"sendMsgToVoipService equipNatId = "+ equipNatId+" ; msg = "+msg+" ; mVoipCallManage = "+mVoipCallManage);
        ShowTipUtil.sendLog(context,"VoipConfig.getVoipMsg(equipNatId, msg) = "+VoipConfig.getVoipMsg(equipNatId, msg));
        // With no engine object, nothing is sent and no retry is scheduled.
        if (mVoipCallManage != null) {
            result[0] = mVoipCallManage.SvrRequest(getVoipMsg(equipNatId, msg));
            ShowTipUtil.sendLog(context,"发送自定义msg给VOIP服务器 11 result = "+result[0]);
            showT("发送自定义msg给VOIP服务器 11 result = "+result[0]);
            if (!result[0]) {
                if (mSendMsgThread == null) {
                    // The callback runs on a 200 ms tick on the Handler's thread. It captures this
                    // call's context, engine, target and message, so a later call that reuses the
                    // thread does not change what this callback resends.
                    mSendMsgThread = new SendMsgThread(new SendMsgThread.SendMsgResultCallback() {
                        @Override
                        public void sendCallback() {

                            ShowTipUtil.sendLog(context,"发送自定义msg给VOIP服务器 22 result = "+result[0]);
                            showT("发送自定义msg给VOIP服务器 22 result = "+result[0]);

                            if (!result[0]) {
                                // One resend per callback; afterwards the thread is stopped and
                                // cleared whatever the outcome, so a second failure is not retried
                                // from here.
                                result[0] = mVoipCallManage.SvrRequest(getVoipMsg(equipNatId, msg));
                                ShowTipUtil.sendLog(context,"发送自定义msg给VOIP服务器 33 result = "+result[0]);
                                showT("发送自定义msg给VOIP服务器 33 result = "+result[0]);
                                mSendMsgThread.setRunning(false);
                                mSendMsgThread = null;
                            }

                        }
                    });

                } else {
                    // Sets the shared thread running again, then tries this call's message
                    // directly once.
                    mSendMsgThread.setRunning(true);

                    ShowTipUtil.sendLog(context,"发送自定义msg给VOIP服务器 result 44 = "+result[0]);
                    showT("发送自定义msg给VOIP服务器 result 44 = "+result[0]);

                    if (!result[0]) {
                        result[0] = mVoipCallManage.SvrRequest(getVoipMsg(equipNatId, msg));
                        ShowTipUtil.sendLog(context,"发送自定义msg给VOIP服务器 result 55 = "+result[0]);
                        showT("发送自定义msg给VOIP服务器 result 55 = "+result[0]);
                        // Only a success here stops and clears the shared thread; on failure it
                        // keeps ticking and will resend the message captured by the call that
                        // created it.
                        if (result[0]) {
                            mSendMsgThread.setRunning(false);
                            mSendMsgThread = null;
                        }
                    }
                }

            }
        }

    }

    /**
     * Its body is empty, so the showT calls above have no effect and only sendLog records the
     * attempts.
     */
    private static void showT(String s){
    }

    /**
     * 拼接voip服务器消息
     *
     * @param equipNatId
     * @param msg
     * @return
     */
    public static String getVoipMsg(String equipNatId, String msg) {

        // E.g. equipNatId dev1 and msg calling give Forward?(User){dev1}(Msg){calling}.
        return "Forward?(User){" + equipNatId + "}(Msg){" + msg + "}";
    }



}
