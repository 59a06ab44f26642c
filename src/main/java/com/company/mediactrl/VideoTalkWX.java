/*
 * Runs a two-way video call through the TRTCCloud SDK's shared instance, placing a local preview
 * view and a remote video view into containers supplied by the caller. startVideoTalkWx must run
 * first: it creates the views, registers a listener and starts the local preview. enterRoom then
 * starts microphone capture and joins the room, and the other controls act only while mTRTCCloud
 * is set. Listener callbacks report progress to the registered IVideoTalkStatusWx as one of the
 * WX_ constants. stopVideoTalkWx leaves the room and destroys the shared instance, after which the
 * controls do nothing until the next start.
 */
package com.company.mediactrl;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

public class VideoTalkWX {


    /**
     * Status codes sent to IVideoTalkStatusWx.statusNotify: WX_EXIT when a remote user leaves the
     * room, WX_ERROR on an SDK error, and WX_SUCCESS on entering the room.
     */
    public static final int WX_EXIT = 0;
    public static final int WX_ERROR = 1;
    public static final int WX_SUCCESS = 2;

    private TXCloudVideoView mRemoteVideoPlayer;
    private TXCloudVideoView mLocalVideoPreview;
    /**
     * Set by startVideoTalkWx and cleared by stopVideoTalkWx; enterRoom, setLocalAudioMute and
     * changeSpeaker return without action while it is null.
     */
    private TRTCCloud mTRTCCloud;
    private ViewGroup mLocalPrevice;
    private ViewGroup mRemotePlayer;
    private Context mCtx;
    /**
     * May be null; each callback that notifies checks it first.
     */
    private IVideoTalkStatusWx mStatusWathcer;

    /**
     * Always returns 0. Each container's existing children are removed before the new view is
     * added, so repeated starts do not stack views; a null container is skipped, but its view is
     * still created.
     */
    public int startVideoTalkWx(Context ctx, ViewGroup localPrevice, ViewGroup remotePlay) {
        Log.d("VideoTalkWX", "startVideoTalkWx ** ");
        mTRTCCloud = TRTCCloud.sharedInstance(ctx);
        mLocalPrevice = localPrevice;
        mRemotePlayer = remotePlay;
        mCtx = ctx;
        mRemoteVideoPlayer = new TXCloudVideoView(mCtx);
        mLocalVideoPreview = new TXCloudVideoView(mCtx);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mLocalPrevice != null) {
            mLocalPrevice.removeAllViews();
            mLocalPrevice.addView(mLocalVideoPreview, params);
        }
        if (mRemotePlayer != null) {
            mRemotePlayer.removeAllViews();
            mRemotePlayer.addView(mRemoteVideoPlayer, params2);
        }
        // The listener is replaced on each start and cleared in stopVideoTalkWx, so callbacks stop
        // reaching the watcher after a stop.
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int erroCode, String errMsg, Bundle extraInfo) {
                super.onError(erroCode, errMsg, extraInfo);
                Log.i("VideoTalkWX", "onError erroCode :" + erroCode + ", errMsg :" + errMsg);
                if (mStatusWathcer != null)
                    mStatusWathcer.statusNotify(WX_ERROR);
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                super.onWarning(warningCode, warningMsg, extraInfo);
            }

            // The watcher gets WX_SUCCESS on every onEnterRoom call; result is only logged.
            @Override
            public void onEnterRoom(long result) {
                super.onEnterRoom(result);
                Log.i("VideoTalkWX", "onEnterRoom result:" + result + "");
                if (mStatusWathcer != null)
                    mStatusWathcer.statusNotify(WX_SUCCESS);
            }

            // Our own exit only logs; WX_EXIT comes only from onRemoteUserLeaveRoom.
            @Override
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);
                Log.i("VideoTalkWX", "onExitRoom reason:" + reason + "");
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                super.onRemoteUserEnterRoom(userId);
                Log.i("VideoTalkWX", "onRemoteUserEnterRoom userId:" + userId);

            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                super.onRemoteUserLeaveRoom(userId, reason);
                Log.i("VideoTalkWX", "onRemoteUserLeaveRoom userId:" + userId);
                if (mStatusWathcer != null)
                    mStatusWathcer.statusNotify(WX_EXIT);
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
            }

            @Override
            public void onTryToReconnect() {
                super.onTryToReconnect();
            }

            @Override
            public void onConnectionRecovery() {
                super.onConnectionRecovery();
            }

            @Override
            public void onAudioRouteChanged(int newRoute, int oldRoute) {
                super.onAudioRouteChanged(newRoute, oldRoute);
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                super.onUserVoiceVolume(userVolumes, totalVolume);
            }

            // Fill mode is set first. When a user's video becomes available it is rendered into
            // mRemoteVideoPlayer, and when it goes away that user's big stream is stopped.
            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                super.onUserVideoAvailable(userId, available);
                mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                if (!available) {
                    mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                } else if (mRemoteVideoPlayer != null) {
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteVideoPlayer);
                }
            }

            @Override
            public void onStartPublishing(int err, String errMsg) {
                super.onStartPublishing(err, errMsg);
            }

            @Override
            public void onStopPublishing(int err, String errMsg) {
                super.onStopPublishing(err, errMsg);
            }

            @Override
            public void onSetMixTranscodingConfig(int err, String errMsg) {
                super.onSetMixTranscodingConfig(err, errMsg);
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                super.onFirstVideoFrame(userId, streamType, width, height);

                Log.d("VideoTalkWX", "onFirstVideoFrame localPrevice is null ? " + (mLocalPrevice == null));
                Log.i("VideoTalkWX", "onRemoteUserEnterRoom userId:" + userId + ", width = " + width + ", height = " + height);
            }

            @Override
            public void onLocalRecordBegin(int errCode, String storagePath) {
                super.onLocalRecordBegin(errCode, storagePath);
            }
        });

        // true asks the SDK for the front camera for the local preview.
        if (mLocalVideoPreview != null) {
            mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
            mTRTCCloud.startLocalPreview(true, mLocalVideoPreview);
        }


        return 0;
    }

    /**
     * The shared instance is destroyed even when no session was started. Local audio and preview
     * are stopped before exitRoom, and the listener is removed so no further watcher calls arrive.
     * Always returns 0.
     */
    public int stopVideoTalkWx() {
        Log.d("VideoTalkWX", "stopVideoTalkWx ** ");
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();

        return 0;
    }

    /**
     * The params are filled before the null check, so calling this before startVideoTalkWx or
     * after stopVideoTalkWx does nothing. Local audio starts at speech quality before the room is
     * entered in video-call mode, and the outcome arrives later through onEnterRoom or onError.
     */
    public void enterRoom(int appId, int roomId, String userId, String userSig, boolean local_bAudOn) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = appId; // 应用 id
        params.userId = userId; // 用户 id
        params.roomId = roomId; // 房间号
        params.userSig = userSig; // userSig
        if (mTRTCCloud == null)
            return;
        mTRTCCloud.enableAudioVolumeEvaluation(2000); //每两秒回调一次音量大小
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }
    public void regStatusWatcher(IVideoTalkStatusWx w) {
        mStatusWathcer = w;
    }



    /**
     * Does nothing without an active session; otherwise mutes or unmutes the local microphone.
     */
    public void setLocalAudioMute(boolean bMute) {
        if (mTRTCCloud == null)
            return;
        mTRTCCloud.muteLocalAudio(bMute);
    }

    /**
     * Does nothing without an active session; true routes audio to the loudspeaker and false to
     * the earpiece.
     */
    public void changeSpeaker(boolean bSpeakerOn) {
        if (mTRTCCloud == null)
            return;
        if (bSpeakerOn) {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        }
        else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }
}
