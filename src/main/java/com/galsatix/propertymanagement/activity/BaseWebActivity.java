/*
 * Hosts an H5 page in an X5 WebView under a thin progress bar, injects user and project data into
 * the page, and relays the page's messages. initView builds the view tree, and initData reads the
 * extras, configures the WebView and only then loads the URL. The first URL's scheme, host and
 * port set the origin that both data injection and bridge messages are checked against. Bridge
 * calls arrive off the UI thread, so answers are posted back to the WebView. onDestroy nulls the
 * WebView, and later callbacks check for that.
 */
package com.galsatix.propertymanagement.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import common.CommonEvent;

import entity.recycle.RecycleData;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protocol.UserComConfig;

import ui.base.ComBaseActivity;

import log.L;
import util.DateUtil;
import util.SystemUtils;

/**
 * Generic H5 screen on the X5 WebView. Extras: "data" (RecycleData with the page URL), "funcNo",
 * "showTitle" (title bar shows the page title) and "showUserPolicyTitle" (fixed agreement title).
 * The page reaches the app through the "AndroidWebView" bridge; JSON messages
 * {"type":..,"param":{..}} go to doMessageEvent, answers go back through getValFromApp.
 */
public class BaseWebActivity extends ComBaseActivity {
    /**
     * Log tag for every line this screen writes.
     */
    public static final String TAG = "http";
    private static final int REQUEST_LOCATION = 1001;

    protected WebView mWebView;
    protected RecycleData data;
    protected String funcNo;
    private ProgressBar mProgressBar;
    /**
     * Parsed from the first URL and never changed while the page navigates. Its scheme, host and
     * port define the origin that isH5Origin accepts.
     */
    private Uri mH5Uri;
    private boolean showPageTitle;
    /**
     * URL of the page now loading. onPageStarted writes it on the UI thread and the bridge reads
     * it on its own thread, hence volatile.
     */
    private volatile String mPageUrl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        mWebView = new WebView(this);
        root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A horizontal bar 3 dp tall laid over the top of the WebView; at density 3 it is 9 px.
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        root.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        flContentBase.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView = root;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        data = (RecycleData) getIntent().getSerializableExtra("data");
        funcNo = getIntent().getStringExtra("funcNo");
        showPageTitle = getIntent().getBooleanExtra("showTitle", false);
        if (getIntent().getBooleanExtra("showUserPolicyTitle", false)) {
            setCustomTitle("用户使用协议");
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // File URLs may load, but they cannot read other file URLs or reach other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Pages are always fetched from the network, and text keeps its size whatever the system
        // font scale is.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setTextZoom(100);
        // The marker is appended straight onto the default user agent, with no space, so pages can
        // tell they run inside the app.
        settings.setUserAgentString(settings.getUserAgentString() + "JTQ_ANDROID");
        // The bridge and both clients are installed before loadUrl, so the first page already has
        // them.
        mWebView.addJavascriptInterface(new JsInterface(), "AndroidWebView");
        mWebView.setWebViewClient(new BaseWebViewClient());
        mWebView.setWebChromeClient(new BaseWebChromeClient());
        // Without a URL both fields stay null, isH5Origin rejects everything, and loadUrl closes
        // the screen.
        if (data != null && data.getH5Url() != null) {
            mH5Uri = Uri.parse(data.getH5Url());
            mPageUrl = data.getH5Url();
        }
        initClickListener();
        loadUrl();
    }

    /** The title bar's back steps back through the page history first. */
    protected void initClickListener() {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        };
        findViewById(R.id.iv_titlebar_back).setOnClickListener(back);
        findViewById(R.id.rl_back).setOnClickListener(back);
    }

    protected void loadUrl() {
        // Finishes at once when the extras carry no URL.
        if (data == null || data.getH5Url() == null) {
            L.e(TAG, "BaseWebActivity started without a page url");
            finish();
            return;
        }
        L.d(TAG, "BaseWebActivity url = " + data.getH5Url());
        mWebView.loadUrl(data.getH5Url());
    }

    private void goBackOrFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * A JSON message from the page, called on the bridge thread. Keeps the page's key-value cache
     * (setCache / getCache / removeCache); subclasses handle their own types after calling super.
     */
    protected void doMessageEvent(String message) {
        try {
            // A null result ends here without an answer; any parse error lands in the catch below
            // and is only logged.
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(message);
            if (object == null) {
                return;
            }
            String type = object.getString("type");
            com.alibaba.fastjson.JSONObject param = object.getJSONObject("param");
            // A message without a param object, or without param.key, gets no answer at all.
            String key = param == null ? null : param.getString("key");
            if (key == null) {
                return;
            }
            // A private preferences file, so cached values outlive the screen and are shared by
            // every page this activity opens.
            SharedPreferences cache = getSharedPreferences("h5_cache", Context.MODE_PRIVATE);
            if (CommonEvent.SET_CACHE.equals(type)) {
                // A missing value arrives as null, and putString with null removes the key, so
                // setting no value acts like removeCache.
                cache.edit().putString(key, param.getString("value")).apply();
                callBackToH5(type, "1");
            } else if (CommonEvent.GET_CACHE.equals(type)) {
                String value = cache.getString(key, null);
                // A key never set answers code 0 with empty data; a stored "abc" answers code 1
                // with "abc".
                callBackToH5(type, value == null ? "0" : "1", value == null ? "" : value);
            } else if (CommonEvent.REMOVE_CACHE.equals(type)) {
                cache.edit().remove(key).apply();
                callBackToH5(type, "1");
            }
        } catch (Exception e) {
            L.d(TAG, "not a JSON message: " + message);
        }
    }

    /** Payment hooks; PayWebActivity implements them. */
    public void doWXPay(String payParams) {
        L.d(TAG, "WX pay is not handled on this page");
    }

    public void doZFBPay(String payParams) {
        L.d(TAG, "ZFB pay is not handled on this page");
    }

    /** EventBus hook for subclasses that register themselves. */
    public void onEventMainThread(CommonEvent event) {
    }

    protected void callBackToH5(String type, String code) {
        callBackToH5(type, code, "");
    }

    /** Calls the page's getValFromApp(type, code, data) with the strings JSON-quoted. */
    protected void callBackToH5(String type, String code, String data) {
        // Each argument becomes a JSON string literal: type t, code 1 and empty data give
        // getValFromApp("t","1","").
        final String script = "javascript:getValFromApp(" + quote(type) + "," + quote(code) + "," + quote(data) + ")";
        L.d(TAG, "callBackToH5 " + script);
        if (mWebView == null) {
            return;
        }
        // Posted because bridge messages arrive off the UI thread and the WebView must be scripted
        // on it. The null check is repeated because onDestroy may run before the posted task does.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.evaluateJavascript(script, null);
                }
            }
        });
    }

    private static String quote(String s) {
        // String.valueOf turns null into the text null. BrowserCompatible writes characters
        // outside ASCII as unicode escapes, so the literal stays valid inside the script.
        return JSON.toJSONString(String.valueOf(s), SerializerFeature.BrowserCompatible);
    }

    protected boolean checkLocationPermission() {
        // True only when both fine and coarse location are granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for location; the answer arrives in onRequestPermissionsResult with code 1001. */
    protected void checkPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    /** Only pages from the first URL's origin receive the user data. */
    private boolean isH5Origin(String url) {
        // A null first URL, a first URL without a host, or a null target all fail.
        if (mH5Uri == null || mH5Uri.getHost() == null || url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        // Scheme and host are compared without case and ports exactly. getPort is -1 when a URL
        // leaves the port out, so a URL that spells out its default port does not match one that
        // omits it.
        return mH5Uri.getHost().equalsIgnoreCase(target.getHost())
                && String.valueOf(mH5Uri.getScheme()).equalsIgnoreCase(target.getScheme())
                && mH5Uri.getPort() == target.getPort();
    }

    /** Sets window.appData and window.USERINFO for the page. */
    private void setWindowData() {
        JSONObject appData = new JSONObject();
        JSONObject userInfo = new JSONObject();
        JSONObject user = new JSONObject();
        try {
            user.put("USER_ID", UserComConfig.getUserId(this));
            user.put("TOKEN", UserComConfig.getUserToken(this));
            user.put("h5Source", "APP");
            user.put("TEL", UserComConfig.getPersonPhone(this));
            user.put("clientId", UserComConfig.getClientCID(this));
            user.put("accountNo", UserComConfig.getUserAccount(this));
            user.put("isMasterAcct", UserComConfig.getIsMasterAcct(this));
            userInfo.put("USER", user);
            // With no current project, orgObj is an empty object, and a null tree list gives an
            // empty orgList.
            ProjectTree current = ProjectManager.getInstance().getCurrentTree();
            appData.put("userInfo", userInfo);
            appData.put("orgObj", current == null ? new JSONObject() : treeToJson(current));
            JSONArray orgList = new JSONArray();
            List<ProjectTree> trees = ProjectManager.getInstance().getOrgListTree();
            if (trees != null) {
                for (ProjectTree tree : trees) {
                    orgList.put(treeToJson(tree));
                }
            }
            appData.put("orgList", orgList);
            appData.put("mediaId", UserComConfig.getUserMediaId(this));
            appData.put("appVersion", SystemUtils.getAppVersion(this));
            appData.put("funcNo", funcNo);
            appData.put("startTime", DateUtil.getStartOfDay(new Date()));
            appData.put("endTime", DateUtil.getEndOfDay(new Date()));
        } catch (JSONException e) {
            L.e(TAG, e);
        }
        // Each object's toString is spliced in as an object literal; USERINFO carries the same
        // data as appData.userInfo.
        mWebView.evaluateJavascript("javascript:window.appData=" + appData, null);
        mWebView.evaluateJavascript("javascript:window.USERINFO=" + userInfo, null);
    }

    /**
     * Recurses into children and subsystems alike, and null lists become empty arrays. A leaf
     * therefore gives name, type, code and parentCode with two empty arrays.
     */
    private JSONObject treeToJson(ProjectTree tree) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", tree.getName());
        obj.put("type", tree.getType());
        obj.put("code", tree.getCode());
        obj.put("parentCode", tree.getParentCode());
        JSONArray children = new JSONArray();
        if (tree.getChildren() != null) {
            for (ProjectTree child : tree.getChildren()) {
                children.put(treeToJson(child));
            }
        }
        obj.put("children", children);
        JSONArray subsystems = new JSONArray();
        if (tree.getSubsystems() != null) {
            for (ProjectTree sub : tree.getSubsystems()) {
                subsystems.put(treeToJson(sub));
            }
        }
        obj.put("subsystems", subsystems);
        return obj;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also walks the page history first; the activity's own handling
        // runs only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and its history and detaches the bridge before destroy. The field is
            // then nulled so that callBackToH5 and later callbacks skip the dead WebView.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.removeJavascriptInterface("AndroidWebView");
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /** Plain words close the page or log out; JSON messages go to doMessageEvent. */
    private class JsInterface {
        @JavascriptInterface
        public void sendMsgToApp(final String msg) {
            L.d(TAG, "sendMsgToApp " + msg);
            // Checks the page now loading against the first URL's origin; messages from any other
            // origin are dropped without a reply.
            if (!isH5Origin(mPageUrl)) {
                return;
            }
            if ("logOut".equals(msg) || CommonEvent.LOGOUT.equals(msg)) {
                // Logout is sent as a local broadcast, seen only by receivers in this process.
                LocalBroadcastManager.getInstance(BaseWebActivity.this).sendBroadcast(new Intent("com.galsatix.jslife.logout"));
            } else if ("backToApp".equals(msg) || "closeWeb".equals(msg)) {
                finish();
            } else {
                doMessageEvent(msg);
            }
        }

        @JavascriptInterface
        public void showInfoFromJs(String msg) {
            sendMsgToApp(msg);
        }
    }

    private class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before the origin check, so the bridge already judges messages against the
            // new page.
            mPageUrl = url;
            // Injected when a page starts and again when it finishes, each time only for pages of
            // the first URL's origin.
            if (isH5Origin(url)) {
                setWindowData();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (isH5Origin(url)) {
                setWindowData();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https stay in the WebView; every other scheme goes to an app through
            // ACTION_VIEW.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                L.e(TAG, "no app for " + url);
            }
            // When no app handles the scheme the failure is only logged, and returning true still
            // keeps the WebView from loading the URL.
            return true;
        }
    }

    private class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a new load reports
                // less.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Applies only with the showTitle extra. A title starting with http, as when a page
            // reports its URL instead of a title, is skipped.
            if (showPageTitle && title != null && !title.startsWith("http")) {
                setCustomTitle(title);
            }
        }
    }
}
