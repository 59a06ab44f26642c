/*
 * Abstract talk-screen fragment that switches one layout among several states: hidden, calling
 * (mini), stopped (mini), small monitor, small VoIP, full-screen talk and full-screen waiting. It
 * switches by toggling the visibility of the views it looks up and by asking revConversation to
 * show its mini, small or full screen. Starting video, talk, hang-up and VoIP work are delegated
 * to inherited methods, and the steps that must wait run later as YunDeskHandler messages 100–105.
 * The flags isFullScreen and isCalling, together with the inherited isVideoTalkSuccess and
 * isVedioTalking, decide which state a click or lifecycle event leads to. initView must run before
 * initListener or any show method, since it fills every view field.
 */
package com.galsatix.jsyundesk.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.jsyundesk.R;
import com.galsatix.jsyundesk.utils.SoftKeyBoardListener;
import com.galsatix.jsyundesk.view.MiniRelativeLayout;
import com.galsatix.jsyundesk.view.OnViewClickCallback;
import com.galsatix.jsyundesk.view.RelativeLayoutView;
import com.galsatix.jsyundesk.voip.common.VoipConfig;
import com.tencent.smtt.sdk.ValueCallback;

import log.L;
import util.PermissionUtil;
import util.ScreenUtils;
import util.WeakHandler;

public abstract class VBaseVideoFragment extends BaseVideoFragment {
    private RelativeLayoutView revConversation;
    private ImageView imgZoomIn;
    private ImageView imgZoomEnlarge;
    private LinearLayout lnEnvir;
    private ConstraintLayout lnSurVideo;
    protected SurfaceView surVideo;
    private LinearLayout lnTalk;
    private ConstraintLayout lnSpeakView;
    private LinearLayout layoutVideo;
    private SurfaceView surSpeakView;
    private LinearLayout lnHangUp;
    private LinearLayout lnBtnHangUp;
    private LinearLayout lnBtnHangFrees;
    private MiniRelativeLayout layoutMiniView;
    private LinearLayout lnNoCall;
    private LinearLayout lnCalling;
    private LinearLayout lnIsCalling;
    private TextView tvDeviceName;
    private LinearLayout lnIsCallingCancel;
    private ConstraintLayout constraintLayout;
    private ImageView imgSpeakOn;
    private SurfaceView mVoipCallSurfaceView;

    /**
     * Set to true only by showFullView and back to false by the three small-screen methods;
     * onClick and clickTalkView read it to decide whether to ignore a click and which way to
     * toggle.
     */
    protected boolean isFullScreen = false;
    /**
     * Set to true by startTalking and cleared by handler message 101 and by hangUpOtherAction;
     * while it is true, a click on revConversation opens the full-screen waiting view instead of
     * starting or toggling a talk.
     */
    protected boolean isCalling = false;

    /**
     * Every delayed UI step goes through this handler, which acts on the fragment returned by
     * getOwner; onDestroy drops all pending messages.
     */
    private YunDeskHandler yunDeskHandler = new YunDeskHandler(this);
    /**
     * Cleared by showTabAction; onResume returns to the first view only when this is false and no
     * video talk has succeeded.
     */
    protected boolean isStatusWorking = false;

    public boolean isStatusWorking() {
        return isStatusWorking;
    }

    public void setStatusWorking(boolean statusWorking) {
        isStatusWorking = statusWorking;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar is recoloured only when the fragment becomes visible and a host activity
        // is set.
        if (isVisibleToUser && null != mActivity) {
            mActivity.setStatusBarColor(R.color.white);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before the findContentViewById lookups below, or they would
        // have no content to search.
        setCustomView(R.layout.fragment_com_talk);
        // Record-audio permission is checked when the screen is built, before any talk can start.
        PermissionUtil.checkRecordAudio(getActivity());
        revConversation = findContentViewById(R.id.revConversation);
        imgZoomIn = findContentViewById(R.id.imgZoomIn);
        imgZoomEnlarge = findContentViewById(R.id.imgZoomEnlarge);
        lnEnvir = findContentViewById(R.id.lnEnvir);
        lnSurVideo = findContentViewById(R.id.lnSurVideo);
        surVideo = findContentViewById(R.id.surVideo);
        lnTalk = findContentViewById(R.id.lnTalk);
        lnSpeakView = findContentViewById(R.id.lnSpeakView);
        layoutVideo = findContentViewById(R.id.layoutVideo);
        surSpeakView = findContentViewById(R.id.surSpeakView);
        lnHangUp = findContentViewById(R.id.lnHangUp);
        lnBtnHangUp = findContentViewById(R.id.lnBtnHangUp);
        lnBtnHangFrees = findContentViewById(R.id.lnBtnHangFrees);
        layoutMiniView = findContentViewById(R.id.layoutMiniView);
        lnNoCall = findContentViewById(R.id.lnNoCall);
        lnCalling = findContentViewById(R.id.lnCalling);
        lnIsCalling = findContentViewById(R.id.lnIsCalling);
        tvDeviceName = findContentViewById(R.id.tvDeviceName);
        lnIsCallingCancel = findContentViewById(R.id.lnIsCallingCancel);
        constraintLayout = findContentViewById(R.id.constraintLayout);
        imgSpeakOn = findContentViewById(R.id.imgSpeakOn);

        // The keyboard callback below posts to mWebView, so the web view has to be set up first.
        initWebView();

        SoftKeyBoardListener.setListener(mActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                L.d("zzzz", "----showBoard----");
            }

            @Override
            public void keyBoardHide(int height) {
                L.d("zzzz", "----hideBoard----");
                //键盘隐藏时告诉web组件，键盘已收起
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript("javascript:hideBoard()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                L.d("cxd", "FaceWebViewActivity chuanzhi = " + value);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        L.d("hhh", "onResume isVideoTalkSuccess  = " + isVideoTalkSuccess + "isStatusWorking = " + isStatusWorking());
        // After a successful video talk, message 104 resets the monitor surface surVideo one
        // second after resume. Otherwise, a screen that is not working is hidden back to its first
        // state.
        if (isVideoTalkSuccess) {
            Message var2 = new Message();
            var2.what = 104;
            yunDeskHandler.sendMessageDelayed(var2, 1000);
        } else {//如果当前的状态不处于工作状态，就设置为最初始的状态等待重新连接
            if (!isStatusWorking()) {
                initFirstView();
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears every pending message (what 100–105), so no delayed step touches views after
        // destruction.
        yunDeskHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        imgZoomIn.setOnClickListener(this);
        lnBtnHangUp.setOnClickListener(this);
        lnBtnHangFrees.setOnClickListener(this);
        lnIsCallingCancel.setOnClickListener(this);
        // Chooses the click outcome in this order: a call in progress shows the full-screen
        // waiting view; an active video talk toggles between small and full screen; otherwise a
        // new call starts.
        revConversation.setOnViewClickCallback(new OnViewClickCallback() {
            @Override
            public void clickBack() {
                L.d("hhh", "点击了视图 ----》》》》》 isVedioTalking = " + isVedioTalking);
                //如果点击了 正在呼叫的状态 ， 就跳转到通话界面
                if (isCalling()) {
                    showFullCallingView();
                } else {
                    if (isVedioTalking) {
                        clickTalkView();
                    } else {
                        startTalking();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        L.d("hhh", "出发了click 事件 ---- isDrag = " + revConversation.isDrag() + ",isFullScreen = " + isFullScreen + ",==" + (v.getId() == R.id.revConversation));
        // A click that ends a drag is ignored in small mode, and in full screen a click on
        // revConversation itself is ignored, so only its child buttons react.
        if (revConversation.isDrag() && !isFullScreen) return;
        if (isFullScreen && v.getId() == R.id.revConversation) return;
        int id = v.getId();
        if (id == R.id.lnIsCallingCancel) {//打电话等待中取消
            hangUp();
        } else if (id == R.id.lnIsCallingCancel) {
            hangUp();
        } else if (id == R.id.lnBtnHangUp) {
            hangUp();
        } else if (id == R.id.lnBtnHangFrees) {
            //免提
            L.d("zzzz", "onclick -------- re_layout_speaker");
            // The new speaker state is reported back through openSpeakerCallBack, which swaps the
            // icon.
            dealSpeaker();
        } else if (id == R.id.imgZoomIn) {
            //缩小视频
            clickTalkView();
        }
    }

    @Override
    protected void hangUpOtherAction() {
        super.hangUpOtherAction();
        // isCalling is cleared before the stop view is shown, so a later click on the view starts
        // a new call instead of reopening the waiting view.
        setCalling(false);
        L.d("hhh", "hangUpOtherAction isConnectDevice === ,isVedioTalking = " + isVedioTalking);
        showStopView();
    }

    /**
     * 初始化最原始视图状态
     */
    protected void initFirstView() {
        // Nothing is hidden unless revConversation is visible. lnCalling, layoutMiniView, lnNoCall
        // and the surfaces are left as they are.
        if (revConversation.getVisibility() == View.VISIBLE) {
            revConversation.setVisibility(View.GONE);
            lnIsCalling.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.GONE);
            lnEnvir.setVisibility(View.GONE);
            lnSurVideo.setVisibility(View.GONE);
            lnTalk.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
            lnHangUp.setVisibility(View.GONE);
            imgZoomEnlarge.setVisibility(View.GONE);
            imgZoomIn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void openSpeakerCallBack(boolean isOpen) {
        if (isOpen) {
            // setBackgroundDrawable sets the background, not the image source, so the speaker icon
            // drawable is drawn as the background.
            imgSpeakOn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_is_speaker));
        } else {
            imgSpeakOn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_not_speaker));
        }
    }

    /**
     * 当前为打电话接通状态
     */
    protected void showCallingView() {
        // Mini-screen layout while a call is being placed: only the calling panel is visible
        // inside the mini view, and the video container stays hidden.
        revConversation.setVisibility(View.VISIBLE);
        layoutMiniView.setVisibility(View.VISIBLE);
        lnCalling.setVisibility(View.VISIBLE);//初始化不让播放视频，只让播放UI
        constraintLayout.setVisibility(View.GONE);
        lnIsCalling.setVisibility(View.GONE);
        lnNoCall.setVisibility(View.GONE);
        revConversation.showMiniScreen(mActivity);
    }

    /**
     * 挂断之后的等待状态
     */
    protected void showStopView() {
        revConversation.setVisibility(View.VISIBLE);
        layoutMiniView.setVisibility(View.VISIBLE);
        lnCalling.setVisibility(View.GONE);
        constraintLayout.setVisibility(View.GONE);
        lnIsCalling.setVisibility(View.GONE);
        lnNoCall.setVisibility(View.VISIBLE);
        revConversation.showMiniScreen(mActivity);
    }

    /**
     * 等待状态，只显示meng
     * 并且可以点击进入视频通话
     */
    protected void showMonitorVideoView() {
        // Small-screen layout that shows only the monitor surface. The speak views, controls and
        // mini panels are all hidden, and the buttons reached through isFullScreen=false now
        // toggle back to full screen.
        isFullScreen = false;
        revConversation.setVisibility(View.VISIBLE);
        constraintLayout.setVisibility(View.VISIBLE);
        imgZoomEnlarge.setVisibility(View.VISIBLE);
        lnSurVideo.setVisibility(View.VISIBLE);
        surVideo.setVisibility(View.VISIBLE);
        lnSpeakView.setVisibility(View.GONE);
        layoutVideo.setVisibility(View.GONE);
        surSpeakView.setVisibility(View.GONE);
        imgZoomIn.setVisibility(View.GONE);//展开
        lnEnvir.setVisibility(View.GONE);//环境画面
        lnTalk.setVisibility(View.GONE);//语言
        lnHangUp.setVisibility(View.GONE);
        lnCalling.setVisibility(View.GONE);
        layoutMiniView.setVisibility(View.GONE);
        lnIsCalling.setVisibility(View.GONE);
        lnNoCall.setVisibility(View.GONE);
        revConversation.showSmallScreen(mActivity);
    }

    /**
     * 等待状态，只显示meng
     * 并且可以点击进入视频通话
     * 点击之后的状态  判断如果点击之后播放那么走这个方法
     */
    protected void clickShowMonitorVideoView() {
        isFullScreen = false;
        revConversation.setVisibility(View.VISIBLE);
        constraintLayout.setVisibility(View.VISIBLE);
        imgZoomEnlarge.setVisibility(View.VISIBLE);

        // The monitor surface is shown only once the video talk has succeeded; until then the
        // speak area takes its place. The speak area is then filled with layoutVideo for VoIP or
        // with surSpeakView otherwise.
        if (isVideoTalkSuccess) {
            lnSurVideo.setVisibility(View.VISIBLE);
            surVideo.setVisibility(View.VISIBLE);
            lnSpeakView.setVisibility(View.GONE);
        } else {
            lnSurVideo.setVisibility(View.GONE);
            surVideo.setVisibility(View.GONE);
            lnSpeakView.setVisibility(View.VISIBLE);
        }
        if (isVoipCall()) {
            layoutVideo.setVisibility(View.VISIBLE);
            surSpeakView.setVisibility(View.GONE);
        } else {
            layoutVideo.setVisibility(View.GONE);
            surSpeakView.setVisibility(View.VISIBLE);
        }
        imgZoomIn.setVisibility(View.GONE);//展开
        lnEnvir.setVisibility(View.GONE);//环境画面
        lnTalk.setVisibility(View.GONE);//语言
        lnHangUp.setVisibility(View.GONE);
        lnCalling.setVisibility(View.GONE);
        layoutMiniView.setVisibility(View.GONE);
        lnIsCalling.setVisibility(View.GONE);
        lnNoCall.setVisibility(View.GONE);
        revConversation.showSmallScreen(mActivity);
    }

    /**
     * 只显示voip视频对象
     */
    protected void showVoipVideoView() {
        // Used by error() when the VoIP talk still works: the monitor surface is hidden and only
        // the speak area stays, in small mode.
        isFullScreen = false;
        revConversation.setVisibility(View.VISIBLE);
        constraintLayout.setVisibility(View.VISIBLE);
        imgZoomEnlarge.setVisibility(View.VISIBLE);
        lnSurVideo.setVisibility(View.GONE);
        surVideo.setVisibility(View.GONE);
        imgZoomIn.setVisibility(View.GONE);//展开
        lnEnvir.setVisibility(View.GONE);//环境画面
        lnTalk.setVisibility(View.GONE);//语言
        lnSpeakView.setVisibility(View.VISIBLE);
        if (isVoipCall()) {
            layoutVideo.setVisibility(View.VISIBLE);
            surSpeakView.setVisibility(View.GONE);
        } else {
            layoutVideo.setVisibility(View.GONE);
            surSpeakView.setVisibility(View.VISIBLE);
        }
        lnHangUp.setVisibility(View.GONE);
        lnCalling.setVisibility(View.GONE);
        layoutMiniView.setVisibility(View.GONE);
        lnIsCalling.setVisibility(View.GONE);
        lnNoCall.setVisibility(View.GONE);
        revConversation.showSmallScreen(mActivity);
    }

    /**
     * 全屏正常的再播放的时候
     */
    protected void showFullView() {
        // Full-screen layout that shows the monitor, environment, talk and hang-up panels together
        // with the zoom-in button.
        isFullScreen = true;
        revConversation.setVisibility(View.VISIBLE);
        constraintLayout.setVisibility(View.VISIBLE);
        imgZoomEnlarge.setVisibility(View.GONE);
        lnSurVideo.setVisibility(View.VISIBLE);
        surVideo.setVisibility(View.VISIBLE);

        imgZoomIn.setVisibility(View.VISIBLE);//展开
        lnEnvir.setVisibility(View.VISIBLE);//环境画面
        lnTalk.setVisibility(View.VISIBLE);//语言
        lnSpeakView.setVisibility(View.VISIBLE);
        if (isVoipCall()) {
            layoutVideo.setVisibility(View.VISIBLE);
            surSpeakView.setVisibility(View.GONE);
        } else {
            layoutVideo.setVisibility(View.GONE);
            surSpeakView.setVisibility(View.VISIBLE);
            // For non-VoIP talk, message 103 resets surSpeakView one second later, after it has
            // been made visible above.
            Message var2 = new Message();
            var2.what = 103;
            yunDeskHandler.sendMessageDelayed(var2, 1000);
        }
        lnHangUp.setVisibility(View.VISIBLE);
        lnCalling.setVisibility(View.GONE);
        layoutMiniView.setVisibility(View.GONE);
        lnIsCalling.setVisibility(View.GONE);
        lnNoCall.setVisibility(View.GONE);
        revConversation.showFullScreen();
    }

    /**
     * 全屏 等待 状态
     */
    protected void showFullCallingView() {
        // Shows the waiting panel full screen. isFullScreen is left unchanged, so the next toggle
        // follows its earlier value.
        revConversation.setVisibility(View.VISIBLE);
        lnIsCalling.setVisibility(View.VISIBLE);
        constraintLayout.setVisibility(View.GONE);

        layoutMiniView.setVisibility(View.GONE);
        revConversation.showFullScreen();
    }

    /**
     * 点击切换视图
     */
    protected void clickTalkView() {
        // Toggles by the current mode: full screen goes to the small view that depends on
        // isVideoTalkSuccess, and small goes to full screen.
        if (isFullScreen) {
            clickShowMonitorVideoView();
        } else {
            showFullView();
        }
    }

    protected void initVoipCallView() {
        // The VoIP surface is sized to the display plus 10 dp converted to pixels. For example, a
        // 1080×2340 display at density 3 gives a 1080×2370 window.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            if (mVoipCallManage != null) {
                mVoipCallSurfaceView = mVoipCallManage.WndCreate(0, 0, width, height + ScreenUtils.dip2px(mActivity, 10.0F));
                mVoipCallManage.VideoShowMode(1);
            }
            // layoutVideo is emptied before adding, so it holds one surface at most. An exception
            // is printed and swallowed, which leaves the layout as it was.
            if (mVoipCallSurfaceView != null) {
                layoutVideo.removeAllViews();
                layoutVideo.addView(mVoipCallSurfaceView);
                mVoipCallSurfaceView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void error() {
        super.error();
        L.d("hhh", "error ---> isVoipCall = " + isVoipCall());
        // When VoIP talk still works, an error falls back to the VoIP-only small view; otherwise
        // the call is hung up.
        if (isVoipTalkSuccess()) {
            showVoipVideoView();
        } else {
            hangUp();
        }
    }

    protected void setDeviceName(String deviceName) {
        tvDeviceName.setText(deviceName);
    }

    /**
     * 播放主动视频
     */
    protected boolean startMonitorVideo() {
        // Plays the park video id into surVideo and returns the result of the inherited call.
        return super.startMonitorVideo(getmParkVideoId(), surVideo);
    }

    /**
     * 主动呼通话
     */
    protected void startReqTalkVideo() {
        // Requests a point-to-point talk to the equipment NAT id, rendering into surSpeakView.
        super.startReqPtpTalk(getmEquipNatId(), surSpeakView);
    }

    public boolean isCalling() {
        return isCalling;
    }

    public void setCalling(boolean calling) {
        isCalling = calling;
    }

    /**
     * 开始呼叫
     */
    protected void startTalking() {
        // The calling state and mini view are set before login, so the UI changes at once.
        // initVoipCallView checks mVoipCallManage for null, so if initVoip leaves it unset, no
        // VoIP surface is added.
        setCalling(true);
        showCallingView();
        loginMonitorVideo();
        if (isVoipCall()) {
            initVoip();
            initVoipCallView();
        }
    }

    @Override
    protected void finishAllAction() {
        super.finishAllAction();
        // The VoIP surface is removed and dropped, so the next startTalking creates and adds a new
        // one.
        if (mVoipCallSurfaceView != null) {
            layoutVideo.removeView(mVoipCallSurfaceView);
            mVoipCallSurfaceView = null;
        }
    }

    @Override
    protected void showTabAction() {
        L.d("hhh", "BaseWebFragment ------- showTabAction显示tab栏了 ======= ");
        // Marks the screen as not working, sends "handup" to the VoIP service for VoIP calls, ends
        // both the video and the talk, and then returns to the first view through message 105
        // after one second.
        setStatusWorking(false);
        if (isVoipCall()) {
            VoipConfig.sendMsgToVoipService(mActivity, mVoipCallManage, getmEquipNatId(), "handup");
        }
        finishVideoTalk();
        finishReqTalkAction();
        Message var2 = new Message();
        var2.what = 105;
        yunDeskHandler.sendMessageDelayed(var2, 1000);
    }

    @Override
    protected void next() {
        // Timeline after a connection: at 100 ms message 101 clears isCalling and shows the small
        // monitor view; at 1500 ms message 100 marks talking and starts the monitor video; at 2000
        // ms message 102 requests the talk, for non-VoIP only.
        super.next();
        Message var1 = new Message();
        var1.what = 101;
        yunDeskHandler.sendMessageDelayed(var1, 100);
        Message var2 = new Message();
        var2.what = 100;
        yunDeskHandler.sendMessageDelayed(var2, 1500);
        L.d("hhh", "next ---> isVoipCall = " + isVoipCall());
        if (!isVoipCall()) {
            Message var3 = new Message();
            var3.what = 102;
            yunDeskHandler.sendMessageDelayed(var3, 2000);
        }
    }

    /**
     * Handler that turns the message codes 100–105 into fragment calls, so the steps can be
     * delayed on the main thread.
     */
    static class YunDeskHandler extends WeakHandler<VBaseVideoFragment> {

        public YunDeskHandler(VBaseVideoFragment owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives when getOwner returns null is dropped without effect.
            if (getOwner() == null) return;
            switch (msg.what) {
                case 100:
                    // isVedioTalking is set before the video starts, so clicks on revConversation
                    // toggle views instead of starting a new call.
                    getOwner().isVedioTalking = true;
                    getOwner().startMonitorVideo();
                    break;
                case 101:
                    getOwner().setCalling(false);
                    getOwner().showMonitorVideoView();
                    break;
                case 102:
                    getOwner().startReqTalkVideo();
                    break;
                case 103:
                    // Message 103, sent by showFullView for non-VoIP talk, resets the speak
                    // surface once it is visible.
                    getOwner().resetSurfaceView(getOwner().surSpeakView);
                    break;
                case 104:
                    // Message 104, sent by onResume after a successful video talk, resets the
                    // monitor surface.
                    getOwner().resetMonitorSurfaceView(getOwner().surVideo);
                    break;
                case 105:
                    // Message 105, sent by showTabAction, hides the whole talk view.
                    getOwner().initFirstView();
                    break;
            }
        }
    }

}
