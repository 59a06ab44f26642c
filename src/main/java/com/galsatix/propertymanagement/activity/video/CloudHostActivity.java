/*
 * Hosts a web page next to two video surfaces and turns JSON messages from the page into
 * media-call actions through JsMediaManager. initView sets up the media SDK from stored IP, port
 * and media id. If those are missing, it asks the presenter for new ones, and successAction
 * finishes the setup from the reply. doMessageEvent records the target equipment id, shows one
 * surface and schedules startTalk on talkHandler. hangUp and onDestroy cancel that pending start
 * and end the call, so the fields speakId, speakTecType and isOpenVideo link the open and close
 * paths.
 */
package com.galsatix.propertymanagement.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.galsatix.jsyundesk.manager.JsMediaManager;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter;
import com.galsatix.propertymanagement.mvp.seat.request.ApplyMediasRequest;
import com.galsatix.propertymanagement.mvp.seat.response.ApplyMediasResponse;
import com.tencent.smtt.sdk.WebView;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import mvp.base.IBaseView;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.UserComConfig;

import log.L;
import util.StringUtils;

/**
 * Implementing IBaseView lets the presenter attached in initView deliver request results to
 * successAction and failAction.
 */
public class CloudHostActivity extends BaseWebActivity implements IBaseView {
    SurfaceView surfaceView;
    SurfaceView surVideo1;
    /**
     * These start from stored config and are replaced by the ApplyMediasResponse values; the port
     * stays a string until Integer.parseInt at SDK setup.
     */
    String scedueIp,sceduePort;
    String mediaId;
    private PersonSeatsPresenter personSeatsPresenter;
    /**
     * Rewritten by every parsed page message from param.equipId, so close messages act on the most
     * recently named equipment.
     */
    String speakId;
    String speakTecType;
    /**
     * Set true only when the delayed start actually runs, and cleared by hangUp; onDestroy reads
     * it to decide whether a call must be ended.
     */
    boolean isOpenVideo=false;
    boolean isOpenNvr=false;
    LinearLayoutCompat topLayout;
    LinearLayoutCompat bottomLayout;
    /**
     * Main-looper handler shared by startTalk, hangUp and onDestroy, so removing its callbacks
     * cancels any start still waiting out its delay.
     */
    private final Handler talkHandler = new Handler(Looper.getMainLooper());
    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_cloud_host);
        setStatusBarShow(false);
        personSeatsPresenter = new PersonSeatsPresenter(this);
        personSeatsPresenter.attachView(this);
        mWebView = (WebView) findContentViewById(R.id.fragment_base_webview);
        surfaceView = (SurfaceView) findContentViewById(R.id.surVideo);
        surVideo1 = (SurfaceView) findContentViewById(R.id.surVideo1);
        topLayout=(LinearLayoutCompat) findContentViewById(R.id.topLayout);
        bottomLayout=(LinearLayoutCompat) findContentViewById(R.id.bottomLayout);
        // Color 0 plus alpha 0 make the web view's own background fully transparent.
        mWebView.setBackgroundColor(0);
        mWebView.getBackground().setAlpha(0);
        // The main video surface and both bars are made visible here only for this funcNo;
        // otherwise the layout's defaults stay.
        if (StringUtils.isEquals(getIntent().getStringExtra("funcNo"),"jfw3wkt0020")){
            surfaceView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        scedueIp= UserComConfig.getScedueIp(this);
        sceduePort=UserComConfig.getSceduePort(this);
        mediaId=UserComConfig.getUserMediaId(this);
        JsMediaManager.getInstance().loginTalkVideo(false);
        // Only the IP and media id are checked; when both are present the SDK starts at once,
        // otherwise a media-id request goes out and its reply arrives in successAction.
        if (StringUtils.isNotEmpty(scedueIp)&&StringUtils.isNotEmpty(mediaId)){
            JsMediaManager.getInstance().initMediaSdkV2(scedueIp, Integer.parseInt(sceduePort), mediaId);
        }else {
            ApplyMediasRequest mediasRequest = PersonSeatsPresenter.Companion.createApplyMediasRequest(CloudHostActivity.this, UserComConfig.getUserAccount(CloudHostActivity.this));
            personSeatsPresenter.applyMediaIds(mediasRequest);
        }

    }

    /**
     * Walks down ContextWrapper base contexts until it finds an Activity, e.g. a theme wrapper
     * around this activity returns the activity after one step; null input or a non-wrapper
     * non-Activity gives null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void loadUrl() {

        // data comes from BaseWebActivity and supplies the page URL.
        mWebView.loadUrl(data.getH5Url());
    }

    @Override
    protected void doMessageEvent(String message) {
        super.doMessageEvent(message);
        JSONObject jsonObject;
        try {
            // Expected shape, e.g. {"type":"openMonitor","tag":"2","param":{"equipId":"e1"}}; a
            // missing param object throws JSONException, which is caught below so the message is
            // ignored.
            jsonObject = new JSONObject(message);
            String type = jsonObject.optString("type");
            JSONObject param = jsonObject.getJSONObject("param");
            String tag=jsonObject.optString("tag");
            speakId = param.optString("equipId");
            // Fixed to "3", so once any message is parsed the invite and hangUp branches are the
            // ones used.
            speakTecType="3";
            L.d("http","speakId == "+speakId+",type = "+type);
            // Tag "2" picks surVideo1; any other tag, including a missing one that optString turns
            // into "", picks surfaceView. openNvr below follows the same steps.
            if (StringUtils.isEquals(type,"openMonitor")){
                if (StringUtils.isEquals(tag,"2")){
                    // runOnUiThread runs the block at once on the UI thread and posts it from any
                    // other thread, so the visibility changes happen before startTalk schedules
                    // the SDK call.
                    runOnUiThread(() -> {
                        surVideo1.setVisibility(View.VISIBLE);
                        surfaceView.setVisibility(View.GONE);
                        startTalk(surVideo1);
                    });
                }else {
                    runOnUiThread(() -> {
                        surVideo1.setVisibility(View.GONE);
                        surfaceView.setVisibility(View.VISIBLE);
                        startTalk(surfaceView);
                    });
                }
            }else if (StringUtils.isEquals(type,"closeMonitor")){
                // Runs on the calling thread rather than being posted.
                hangUp();
            }else if (StringUtils.isEquals(type,"openNvr")){
                if (StringUtils.isEquals(tag,"2")){
                    runOnUiThread(() -> {
                        surVideo1.setVisibility(View.VISIBLE);
                        surfaceView.setVisibility(View.GONE);
                        startTalk(surVideo1);
                    });
                }else {
                    runOnUiThread(() -> {
                        surVideo1.setVisibility(View.GONE);
                        surfaceView.setVisibility(View.VISIBLE);
                        startTalk(surfaceView);
                    });
                }
            }else if (StringUtils.isEquals(type,"closeNvr")){
                hangUp();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.d("cxxxx","payError == "+e.getMessage());
        }

    }

    /**
     * The parameter shadows the field of the same name, so the runnable uses whichever surface was
     * just made visible.
     */
    private void startTalk(SurfaceView surfaceView){
        // The Handler runs on the UI thread. The SDK call runs 1500 ms after the visibility
        // change.
        talkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set only when the call begins, so a close arriving within the 1500 ms delay
                // leaves it false.
                isOpenVideo=true;
                if (StringUtils.isEquals(speakTecType,"3")){
                    JsMediaManager.getInstance().invite(speakId,surfaceView);
                }else {
                    JsMediaManager.getInstance().reqTalk(speakId,surfaceView, false);
                }
            }
        }, 1500);
    }

    private void hangUp(){
        // Removing callbacks first stops a start that is still pending from running after the
        // close.
        talkHandler.removeCallbacksAndMessages(null);
        isOpenVideo=false;
        // Type "3" needs both hangUp and stopTalk; any other type, including null before any
        // message, needs only stopTalk.
        if (StringUtils.isEquals(speakTecType,"3")){
            JsMediaManager.getInstance().hangUp(speakId);
            JsMediaManager.getInstance().stopTalk(speakId, false);
        }else {
            JsMediaManager.getInstance().stopTalk(speakId, false);
        }
    }

    @Override
    public void showLoading(int requestId) {

    }

    @Override
    public void hideLoading(int requestId) {

    }

    @Override
    public void successAction(int requestId, ResponseBase result) {
        // Only the media-id reply is handled; other results are dropped.
        if (result instanceof ApplyMediasResponse) {
            initMediaSdkV2((ApplyMediasResponse) result);
        }
    }

    private void initMediaSdkV2(ApplyMediasResponse result) {
        // All of obj, IP, port and media id must be present, otherwise nothing happens and the SDK
        // stays uninitialized.
        if (result.getObj()!=null&& StringUtils.isNotEmpty(result.getObj().getMdIp())&&StringUtils.isNotEmpty(result.getObj().getMdPort())&&StringUtils.isNotEmpty(result.getObj().getMediaId())) {
            scedueIp = result.getObj().getMdIp();
            sceduePort = result.getObj().getMdPort();
            mediaId= result.getObj().getMediaId();

            JsMediaManager.getInstance().initMediaSdkV2(scedueIp, Integer.parseInt(sceduePort), mediaId);
        }
    }

    @Override
    public void failAction(int requestId, ExceptionHandle.ResponeThrowable throwable) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending start so the runnable cannot open a call after the activity is gone.
        talkHandler.removeCallbacksAndMessages(null);
        // The call is ended only if a start actually ran.
        if (isOpenVideo||isOpenNvr){
            if (StringUtils.isEquals(speakTecType,"3")){
                JsMediaManager.getInstance().hangUp(speakId);
                JsMediaManager.getInstance().stopTalk(speakId, false);
            }else {
                JsMediaManager.getInstance().stopTalk(speakId, false);
            }
        }
    }

    /**
     * Paints the given surface opaque black through a temporary EGL context and then tears it
     * down; note that it first releases the surface held by the surfaceView field, not the
     * argument.
     */
    private void clearSurface(Surface surface) {
        //第一步，首先要把与当前SurfaceView所绑定的Surface释放掉
        surfaceView.getHolder().getSurface().release();
        // 初始化
        EGLDisplay mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1);
        // Asks for 8-bit RGBA with OpenGL ES 2 rendering; EGL stops reading at the first EGL_NONE.
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Requests at most one matching config, which is then used as configs[0].
        EGL14.eglChooseConfig(mEGLDisplay, configAttribs, 0, configs, 0, configs.length, numConfigs, 0);
        EGLConfig mEGLConfig = configs[0];
        // 创建OpenGL上下文
        int[] contextAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE};
        // Client version 2 matches the ES2 renderable bit chosen above.
        EGLContext mEGLContext = EGL14.eglCreateContext(mEGLDisplay, mEGLConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);

        // 创建EGL窗口Surface
        int[] surfaceAttribs = { EGL14.EGL_NONE };
        EGLSurface mEGLSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, mEGLConfig, surface, surfaceAttribs, 0);

        // 设置当前上下文和Surface
        EGL14.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext);

        // 清除Surface
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // 销毁EGL资源
        EGL14.eglSwapBuffers(mEGLDisplay, mEGLSurface);
        EGL14.eglDestroySurface(mEGLDisplay, mEGLSurface);
        // The context is unbound before being destroyed, and the display is terminated last.
        EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroyContext(mEGLDisplay, mEGLContext);
        EGL14.eglTerminate(mEGLDisplay);
    }
}
