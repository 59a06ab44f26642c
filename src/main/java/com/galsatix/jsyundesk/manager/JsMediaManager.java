/*
 * Singleton wrapper around a media-control SDK object for video intercom: it logs in to a
 * signalling server and a scheduling server, starts and stops monitor and talk sessions that
 * render into SurfaceViews, and switches mute and loudspeaker. init must run first with the
 * Application, because later methods use its context for toasts and config lookup and init sets
 * the signalling address. Status changes from the SDK arrive in iVidoTalkStatus and are fanned out
 * by callBack to the fragments and activities registered by tag in two maps. Several methods call
 * the SDK object directly, so they depend on init or a login having created it.
 */
package com.galsatix.jsyundesk.manager;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.company.mediactrl.IMediaCtrlSDK;
import com.company.mediactrl.IVidoTalkStatus;

import db.Constants;

import java.util.HashMap;
import java.util.Map;

import protocol.UserComConfig;

import ui.BaseActivity;
import ui.BaseFragment;

import log.L;
import util.StringUtils;
import util.SystemUtils;
import util.T;

/**
 * 音视频.
 */
public class JsMediaManager {

    /**
     * SDK handle, created by init, loginTalkVideo or initMediaSdkV2; each creation registers
     * iVidoTalkStatus on the new object.
     */
    private  IMediaCtrlSDK videoTalkObj = null; //视频对讲所对象

    /**
     * Application context from init, used for toasts and for reading the scheduling IP, port and
     * media id.
     */
    private  Context context; //上下文
    private static final JsMediaManager sInstance = new JsMediaManager(); //单例对象
    /**
     * Default signalling address; init replaces it with Constants.MONITOR_VIDEO_ADDRESS, so a
     * login before init uses this default.
     */
    private  String signalIP = "203.0.113.21"; //视频对讲服务器ip
    private final int signalPort = 10989; //视频对讲服务器端口
    /**
     * Set true by loginTalkVideo when either init call returns 0 or 1; nothing in this class sets
     * it back to false.
     */
    private boolean isLogined = false;

    private JsMediaManager() {}

    public boolean isLogined() {
        return isLogined;
    }

    public static JsMediaManager getInstance() {
        return sInstance;
    }


    /**
     * Watcher registered on every newly created SDK object; it forwards each status change to
     * callBack.
     */
    public IVidoTalkStatus iVidoTalkStatus = new IVidoTalkStatus() {
        @Override
        public void videoTalkStatusChanged(String dstId, int status) {
            Log.d("hhh","videoTalkStatusChanged ----> " + "status = "+status + ",deviceId = "+dstId);
            callBack(dstId,status);
        }
    };


    /**
     * Listeners keyed by tag; adding an existing tag replaces the earlier entry, and the map keeps
     * the object until it is removed with the same tag.
     */
    protected Map<String, BaseFragment> fragmentMap = new HashMap<>();
    protected Map<String, BaseActivity> activityMap = new HashMap<>();

    /**
     * Fragments are notified only while isVisible() is true, whereas activities are notified
     * whenever non-null, visible or not; HashMap iteration gives no fixed notification order.
     */
    public void callBack(String deviceId,int status){
        for (Map.Entry<String, BaseFragment> entry : fragmentMap.entrySet()) {
            BaseFragment fragment = entry.getValue();
            if (fragment.isVisible()) {
                fragment.callBackListener(deviceId,status);
            }
        }

        for (Map.Entry<String, BaseActivity> entry : activityMap.entrySet()) {
            BaseActivity activity = entry.getValue();
            if (null != activity) {
                activity.callBackListener(deviceId,status);
            }
        }
    }


    public void init(Application context) {
        this.context = context;
        videoTalkObj = new IMediaCtrlSDK();
        videoTalkObj.registerVoipStatusWatcher(iVidoTalkStatus);
        signalIP = Constants.MONITOR_VIDEO_ADDRESS;
        L.d("http","JsMediaManager init signalIP="+signalIP);
    }


    public void addFragment(String tag,BaseFragment fragment){
        L.d("hhh","JsMediaManager addFragment key = "+tag);
        fragmentMap.put(tag,fragment);
    }

    public void removeFragment(String key) {
        L.d("hhh","JsMediaManager removeFragment key = "+key);
        fragmentMap.remove(key);
    }

    public void addActivity(String tag,BaseActivity activity){
        L.d("hhh","JsMediaManager addFragment key = "+tag);
        activityMap.put(tag,activity);
    }

    public void removeActivity(String key) {
        L.d("hhh","JsMediaManager removeFragment key = "+key);
        activityMap.remove(key);
    }




    /**
     * 登录信令服务器
     */
    public int loginTalkVideo(boolean isToast) {

        if (videoTalkObj == null) {
            videoTalkObj = new IMediaCtrlSDK();
            videoTalkObj.registerVoipStatusWatcher(iVidoTalkStatus);
        }

        String mdIP =  UserComConfig.getScedueIp(context);
        String mdPort = UserComConfig.getSceduePort(context);
        String mediaId = UserComConfig.getUserMediaId(context);

        // Both init calls always run in sequence: first the signalling server with the fixed port,
        // then the scheduling server read from UserComConfig.
        int ret1 = videoTalkObj.initMediaSDK(signalIP,signalPort,mediaId);
        Log.d("hhh", "loginTalkVideo " + "signalIP = " + signalIP + ",signalPort = " + signalPort);

        // Integer.parseInt throws NumberFormatException if the stored scheduling port is not a
        // number.
        int ret2 = videoTalkObj.initMediaSdkV2(mdIP, Integer.parseInt(mdPort),mediaId);
        int ret = -1;
        Log.d("hhh", "loginTalkVideoV1 " + "signalIP = " + signalIP + ",signalPort = " + signalPort+",mediaId="+mediaId);
        Log.d("hhh", "initMediaSdkV2 " + "ret = " + ret + ",mdIP="+mdIP+",mdPort="+mdPort+",mediaId="+mediaId);

        // The signalling result wins when it is 0 or 1, otherwise the scheduling result is
        // returned; e.g. ret1=-2, ret2=0 returns 0, while ret1=1, ret2=-3 returns 1.
        if(ret1 == 0 || ret1 == 1){
            ret = ret1;
        }else {
            ret = ret2;
        }

        // Without a toast the method returns here, after recording a successful login.
        if(!isToast){
            if (ret1 == 0  || ret1 == 1 || ret2 == 0 || ret2  ==1) {
                isLogined = true;
            }
            return ret;
        }

        // Same success rule as the silent path; on failure only a toast is shown and isLogined
        // keeps its previous value.
        if (ret1 == 0  || ret1 == 1 || ret2 == 0 || ret2  ==1) { // 0 login success
            isLogined = true;
            T.showShort(context,"登录信令服务器成功");
        } else {
            T.showShort(context,"登录信令服务器失败");
        }
        return ret;
    }


    /**
     * Uses the IMEI, or the Wi-Fi MAC when the IMEI is empty, and returns "A1" plus the hex of its
     * hashCode; toHexString treats the hash as unsigned, so a hash of -1 gives "A1ffffffff".
     */
    public String getResource(Context context){
        String id = SystemUtils.getPhoneInfo(context.getApplicationContext()).getMobileImei();
        if(StringUtils.isEmpty(id)){
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            id = mac;
        }

        return "A1"+Integer.toHexString(id.hashCode());
    }


    /**
     * 发起对讲
     *
     * @param deviceId 设备号
     * @param talkView  SurfaceView
     */
    public int reqTalk(String deviceId,SurfaceView talkView,boolean isShowTip) {

        // A missing SDK object triggers a silent login, which creates it before the request.
        if (videoTalkObj == null){
            loginTalkVideo(false);
        }

        // The view's Surface is passed, so the SurfaceView's surface should already exist when
        // this is called.
        int ret = videoTalkObj.reqVideoMonitor(deviceId,
                talkView.getHolder().getSurface(), 1);

        Log.d("hhh","reqTalk " +"xxx = "+ret + ",deviceId = "+deviceId);
        // Only 0 counts as success here, unlike the login, which also accepts 1.
        if(ret == 0){
            if(isShowTip){
                T.showShort(context,"请求对讲成功");
            }

        }else {
            if(isShowTip){
                T.showShort(context,"请求对讲失败");
            }

        }
        return ret;
    }


    /**
     * 停止对讲
     *
     * @param deviceId 设备号
     */
    public int stopTalk(String deviceId,boolean showTip) {

        // Returns -1 without calling the SDK when no SDK object exists yet.
        if (videoTalkObj == null){
            if(showTip){
                T.showShort(context,"未初始化");
            }

            return -1;
        }

        int ret = videoTalkObj.stopVideoMonitor(deviceId);
        Log.d("hhh","stopTalk " +"xxx = "+ret);

        if(ret == 0){
            if(showTip){
                T.showShort(context,"停止对讲成功");
            }

        }else {
            if(showTip){
                T.showShort(context,"停止对讲失败");
            }

        }
        return ret;
    }


    /**
     * Points an existing session for deviceId at a new view's surface.
     */
    public int resetSurfaceView(String deviceId,SurfaceView talkView){
        int ret = videoTalkObj.resetSurfaceView(deviceId,talkView.getHolder().getSurface());
        Log.d("hhh","resetSurfaceView " +"speakId = "+deviceId);
        return ret;
    }


    public int reqPtpTalk(String deviceId, SurfaceView surfaceViewBig,boolean showTip) {

        if (videoTalkObj == null){
            loginTalkVideo(false);
        }


        // Unlike reqTalk, this passes the SurfaceView and its holder rather than the Surface.
        int ret = videoTalkObj.reqMediaTalk(deviceId, surfaceViewBig, surfaceViewBig.getHolder(),67);
        Log.d("hhh","reqPtpTalk " +"xxx = "+ret + ",deviceId = "+deviceId);
        if(ret == 0){
            if(showTip){
                T.showShort(context,"请求对讲成功");
            }

        }else {
            if(showTip){
                T.showShort(context,"请求对讲失败");
            }

        }
        return ret;
    }

    /**
     * Takes no device id; it ends the media talk started through reqPtpTalk.
     */
    public void stopPtpTalk(){
        videoTalkObj.stopJsstMediaTalk();
        Log.d("hhh","reqPtpTalk " +"stopJsstMediaTalk ");

    }

    /**
     * 初始化信令服务器与调度服务器
     * @param mdIP 调度服务器ip
     * @param mdPort 调度服务器端口
     * @param mediaId 媒体id
     * @return 第一个成功的初始化结果
     */
    public int  initMediaSdkV2(String mdIP,int mdPort,String mediaId){
        // Same two-step init as loginTalkVideo but with a caller-supplied scheduling server, and
        // without toasts or an isLogined update.
        if (videoTalkObj == null) {
            videoTalkObj = new IMediaCtrlSDK();
            videoTalkObj.registerVoipStatusWatcher(iVidoTalkStatus);
        }
        int ret =  videoTalkObj.initMediaSDK(signalIP,signalPort,mediaId);
        int ret2 = videoTalkObj.initMediaSdkV2(mdIP,mdPort,mediaId);
        // A signalling result of 0 or 1 overrides the scheduling result; e.g. ret=1, ret2=-1
        // returns 1.
        if(ret == 0 || ret == 1){
            ret2 = ret;
        }
        Log.d("hhh", "loginTalkVideoV1 " + "signalIP = " + signalIP + ",signalPort = " + signalPort+",mediaId="+mediaId);
        Log.d("hhh", "initMediaSdkV2 " + "ret = " + ret2 + ",mdIP="+mdIP+",mdPort="+mdPort+",mediaId="+mediaId);

        return ret2;
    }

    /**
     * 邀约对讲
     * @param clientId
     * @param saveBoard
     */
    public int invite(String clientId, SurfaceView saveBoard){
        int ret = videoTalkObj.invite(clientId, saveBoard.getHolder().getSurface(), 67);
        Log.d("hhh","invite " +"ret = "+ret + ",remoteTalkId="+clientId);
        return ret;
    }

    public void hangUp(String clientId){
        // The hang-up result is only logged, not returned.
        Log.d("hhh","hangUp " +"ret = "+videoTalkObj.hanpup(clientId));
    }



    public int inviteExt(String clientId, SurfaceView canvas,SurfaceView saveBoard){
        int ret = videoTalkObj.inviteExt(clientId, canvas,67,saveBoard);
        Log.d("hhh","invite " +"ret = "+ret + ",remoteTalkId="+clientId);
        return ret;
    }

    public void hangUpExt(String clientId){
        Log.d("hhh","hangUp " +"ret = "+videoTalkObj.hanpupExt(clientId));


    }


    public void destory() {

    }

    public void setTalkSilence(boolean silence){
        // The same flag is passed for both arguments of the SDK call; setWxAudioSilence makes the
        // identical call.
        videoTalkObj.setTalkSilence(silence,silence);
    }

    public void startWxTalk(FragmentActivity activity,ViewGroup rootLayout,ViewGroup videoLayout){
        Log.d("hhh","startWxTalk " );
        videoTalkObj.startTalkWx(activity,rootLayout,videoLayout);

    }

    public void stopWxTalk(){
        Log.d("hhh","stopWxTalk " );
        videoTalkObj.stopTalkWx();
    }

    public void setWxAudioSilence(boolean silence){
        videoTalkObj.setTalkSilence(silence,silence);
    }

    public void setWxSpeaker(boolean silence){
        // The flag goes straight to enableLoudSpeaker, so true turns the loudspeaker on.
        videoTalkObj.enableLoudSpeaker(silence);
    }

}
