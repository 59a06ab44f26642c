/*
 * Hosts the sentry box web page and exposes an AndroidWebView bridge through which the page sends
 * commands. The first time the fragment is shown the page loads the permission's H5 URL, and later
 * showings ask the page to refresh itself. Commands from the page hide or show the tab bar, open
 * the camera or code scanner, broadcast a logout, or cache a YDGT message. The camera and scanner
 * results come back through onActivityResult and are passed to the page's getValFromApp together
 * with the command that asked for them. On the first page load, the cached message is written into
 * sessionStorage and the page is told to read it.
 */
package com.galsatix.propertymanagement.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galsatix.jscamera.PictureUtils;
import com.galsatix.jscamera.PlateCameraActivtity;
import com.galsatix.jsmanagescan.ui.ComScanActivity;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import entity.Permission;

import protocol.UserComConfig;

import ui.BasePermissionFragment;
import ui.BaseWebFragment;

import log.L;
import util.PermissionUtil;
import util.StringUtils;

public class SentryboxFragment extends BasePermissionFragment {
    public final static String TAG = "http";

    /**
     * Type value of page messages that are cached for replay into sessionStorage on a later page
     * load.
     */
    private static final String YDGT = "YDGT";
    /**
     * Last command received from the page (scanIn, scanOut or scanCode); sent back with the result
     * so the page knows which request it answers.
     */
    private String mMsgType;
    public final int RET_IMAGE_CAMERA = 106;
    public final int RET_SCAN = 107;
    /**
     * Lets sendMsgToVH5 run only on the first page-finished event of this fragment instance.
     */
    private boolean isOncePageFinish = true;
    /**
     * Set when the page asks for the camera, and consumed by take() or by a camera result.
     */
    private boolean isGotoCameraActivity = false;

    /**
     * Records the visibility; when the fragment is both visible and resumed, sets a white status
     * bar and loads only once the main activity's initial data is ready.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        if (isVisible && isResumed()) {
            if (mActivity != null) {
                mActivity.setStatusBarColor(R.color.white);
            }
            if (!isInitData()) {
                return;
            }
            L.d("http=", "1111");
            loadurls();
        }
    }

    @Override
    public void onResume() {
        isNeedResume = false;
        super.onResume();
        // Both this path and setUserVisibleHint go through loadurls, so whichever call comes
        // second refreshes the page instead of loading it again.
        if (isVisible && isInitData()) {
            L.d(TAG, "onResume --- 开始给用户展示了 --- " + isInitData());
            loadurls();
        }
    }

    @Override
    protected boolean isInitData() {
        boolean initData = JWGMainActivity.isInitData;
        return initData;
    }

    public void loadurls() {
        // The first call loads the H5 URL and clears the flag, and every later call runs the
        // page's refreshData instead.
        if (isFirstLoadUrl) {
            if (mWebView != null) {
                L.d(TAG, " setUserVisibleHint ** 加载url--" + permission.getH5Url());
                mWebView.loadUrl(permission.getH5Url());
            }
            isFirstLoadUrl = false;
        } else {
            L.d(TAG, " setUserVisibleHint ** refresh url--" + permission.getH5Url());
            refreshData();
        }
    }

    //更新H5地址
    @Override
    public void updateH5Url(String url) {
        if (permission != null) {
            L.d("hhh", "updateH5Url 老 = " + permission.getH5Url() + ",新 = " + url);
            permission.setH5Url(url);
            // Writes the new URL back to the stored rows whose funcNo matches, so the change
            // persists beyond this fragment.
            permission.updateAll("funcNo = ?", permission.getFuncNo());
            if (isVisible) {
                loadurls();
            }
        }
    }

    @Override
    protected void refreshData() {
        L.d("cxd", "mWebView = " + mWebView);
        // Calls the page's own refreshData function on the web view's thread; the returned value
        // is only logged.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:refreshData()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        L.d("cxd", "FaceWebViewActivity chuanzhi = " + value);
                    }
                });
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.fragment_sentry_box);
        mWebView = (WebView) findContentViewById(R.id.sentry_box_webview);
        addProgressView();

        mWebView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持js
        // A fixed 100 percent text zoom keeps the page's font size independent of the system font
        // scale.
        webSettings.setTextZoom(100);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The bridge name must match the one removed in onDestroyView, and the page calls
        // showInfoFromJs through it.
        mWebView.addJavascriptInterface(new JsInterface(mActivity),
                "AndroidWebView");
        mWebView.setWebChromeClient(new BaseWebFragment.MyWebChromeClient());
        mWebView.setWebViewClient(new SentryBoxWebViewClient());
        webDomStorage(mWebView);
    }

    private void webDomStorage(WebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 bytes, which is 8 MiB, and stored in the
        // application cache directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = mActivity.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        String webUserAgent = webView.getSettings().getUserAgentString();
        // The page sees the default user agent with JTQ_ANDROID appended directly, with no
        // separator.
        webView.getSettings().setUserAgentString(webUserAgent + "JTQ_ANDROID");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes the view fetch resources from the network instead of its cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setTextZoom(100);
        if (Build.VERSION.SDK_INT > 21)
            webView.getSettings().setMixedContentMode(0);
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    /**
     * Each page-finished event calls sendMsgToVH5, SSL errors cancel the load, tel: links go to
     * the system, and all other links stay in this web view.
     */
    class SentryBoxWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.d(TAG, " 岗亭 url： " + permission.getH5Url());
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            L.d(TAG, " onPageFinished 设定加载结束的操作 ********************* 222 url = " + url);
            sendMsgToVH5();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            L.d(TAG, " onReceivedError 设定加载返回错误的操作 ********************* ");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
            L.d(TAG, " onReceivedSslError 设定加载返回错误的操作 ********************* ");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                // A tel: link is handed to the system through ACTION_VIEW instead of being loaded
                // as a page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            L.d(TAG, " shouldOverrideUrlLoading url " + url);
            // Returning true after loading the URL here keeps navigation inside this web view.
            view.loadUrl(url);
            return true;
        }
    }

    private void goToCameraActivity() {
        // The result returns to onActivityResult with RET_IMAGE_CAMERA.
        PlateCameraActivtity.Companion.startMe(this, mActivity, RET_IMAGE_CAMERA);
    }


    @Override
    protected void take() {
        // When the page asked for the camera, the flag is consumed and the camera opens; otherwise
        // the base class action runs.
        if (isGotoCameraActivity) {
            isGotoCameraActivity = false;
            goToCameraActivity();
        } else {
            super.take();
        }
    }

    private void sendMsgToVH5() {
        if (!isOncePageFinish) return;
        // The flag is cleared before the empty check, so a message cached later is not sent on a
        // later page load of this instance.
        isOncePageFinish = false;
        if (StringUtils.isEmpty(UserComConfig.getSentryBoxMessage(mActivity))) return;
        L.d(TAG, UserComConfig.getSentryBoxMessage(mActivity));
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Stores the cached YDGT message in sessionStorage as lastAreaId, then after 100
                // ms calls window.lastAreaId() so the page reads the value after the set has been
                // issued.
                mWebView.evaluateJavascript("javascript:sessionStorage.setItem('lastAreaId','" + UserComConfig.getSentryBoxMessage(mActivity) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        L.d(TAG, "设置值成功 " + value);
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        L.d(TAG, "开始设置lastAreaId");
                        mWebView.loadUrl("javascript:window.lastAreaId()");
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d(TAG, " onActivityResult requestCode = " + requestCode);
        // Only successful results are forwarded; mMsgType, set by the bridge before launching,
        // tells the page which request the result answers.
        if (requestCode == RET_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                String base64String = data.getStringExtra("SCAN_RESULT_DATA");
                sendMsgToH5(base64String);
                L.d("base64String", " RET_SCAN  base64String: " + base64String);
            }
        } else if (requestCode == RET_IMAGE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                L.d("cxd", " RET_IMAGE_CAMERA  base64String: " + "xx");
                // Clearing the flag means a later take() runs the base action instead of reopening
                // the camera.
                isGotoCameraActivity = false;
                // The camera screen leaves its Base64 image in the PictureUtils singleton, not in
                // the result intent.
                String base64Result = PictureUtils.Companion.getInstance().getBase64Result();
                sendMsgToH5(base64Result);
            }
        }
    }

    private void sendMsgToH5(String data) {
        // Same escaping as in the patrol fragment: each value becomes a JSON string literal, and
        // null becomes "null".
        String script = "getValFromApp(" + JSON.toJSONString(String.valueOf(mMsgType), SerializerFeature.BrowserCompatible)
                + "," + JSON.toJSONString(String.valueOf(data), SerializerFeature.BrowserCompatible) + ")";
        mWebView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    public boolean onKeyDownExist() {
        L.d("cxd", "SentryboxFragment -- onKeyDownExist -- ");
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Blanks the page, clears history and removes the bridge, then detaches the view from
            // its parent before destroying it and dropping the reference.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.removeJavascriptInterface("AndroidWebView");
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * Receives the page's commands as strings: hideTab and showTab go out as EventBus events, and
     * scanIn, scanOut and scanCode start a capture. logOut is sent as a local broadcast, and any
     * other string is parsed as JSON.
     */
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            mContext = context;
        }


        @JavascriptInterface
        public void showInfoFromJs(String msg) {
            L.d(TAG, "showInfoFromJs msg = " + msg);
            if (StringUtils.isEquals(msg, "hideTab")) {
                EventBus.getDefault().post(new CommonEvent("hideTab"));
            } else if (StringUtils.isEquals(msg, "showTab")) {
                EventBus.getDefault().post(new CommonEvent("showTab"));
            } else if (StringUtils.isEquals(msg, "scanIn") || StringUtils.isEquals(msg, "scanOut")) {
                mMsgType = msg;
                // The flag is set before the permission check, so when showCameraPermissionDialog
                // returns false a later take() opens the camera instead of the base action.
                isGotoCameraActivity = true;
                if (PermissionUtil.showCameraPermissionDialog(mActivity)) {
                    goToCameraActivity();
                }
            } else if (StringUtils.isEquals(msg, "scanCode")) {
                mMsgType = msg;
                Intent intent = new Intent(mActivity, ComScanActivity.class);
                startActivityForResult(intent, RET_SCAN);
            } else if (StringUtils.isEquals(msg, "logOut")) {
                L.d(TAG, "移动岗亭 ------- 退出登录了 ======= ");
                Intent intent = new Intent("com.galsatix.jslife.logout");
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
            } else {
                L.d(TAG, " 开始缓存数据 = " + msg);
                // Any string other than the named commands must be a JSON object; for example
                // {"type":"YDGT",...} is cached whole and replayed into lastAreaId by sendMsgToVH5
                // on a later page load.
                JSONObject object = (JSONObject) JSON.parse(msg);
                String type = object.getString("type");
                if (StringUtils.isEquals(YDGT, type)) {
                    L.d(TAG, " 开始缓存数据 type = " + type);
                    UserComConfig.saveSentryBoxMessage(mActivity, msg);
                }
            }
        }
    }
}
