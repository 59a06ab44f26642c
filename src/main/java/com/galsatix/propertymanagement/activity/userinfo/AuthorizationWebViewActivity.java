/*
 * Shows an authorization web page whose address comes from the RecycleData extra, in a Tencent X5
 * WebView with JavaScript enabled and caching off. A loading dialog is shown when each page starts
 * and closed when it finishes. The page talks back through a JavaScript object named
 * AndroidWebView: one message closes the screen, and messages containing "tel" open the dialer.
 * onDestroy blanks and detaches the WebView before destroying it.
 */
package com.galsatix.propertymanagement.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.galsatix.propertymanagement.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import entity.recycle.RecycleData;

import ui.base.ComBaseActivity;

import log.L;
import util.StringUtils;
import util.SystemUtils;
import util.T;

public class AuthorizationWebViewActivity extends ComBaseActivity {

    private WebView mWebView;
    private RecycleData data;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_authorization_webview);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setVerticalScrollbarOverlay(true);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true); //适应内容大小
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages are fetched from the network rather than the cache on each load.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "data" extra is required; without it data is null and reading the URL fails.
        data = (RecycleData) getIntent().getSerializableExtra("data");
        String url = data.getH5Url();
        L.d("http", "url = " + url);
        mWebView.loadUrl(url);
        // Page scripts reach the bridge as AndroidWebView.showInfoFromJs(text).
        mWebView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        WebChromeClient mWebChromeClient = new WebChromeClient();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebViewClient(new AuthorizationWebViewClient());
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    /* 页面加载开始时显示加载框，结束时关闭 */
    class AuthorizationWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.d("HTP", " 设定加载开始的操作 ********************* ");
            showDefaultLoadingDialog();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            L.d("HTP", " 设定加载结束的操作 ********************* ");
            dismissLoadingDialog();
        }
    }

    /**
     * Calls the page function showInfoFromJava with the fixed text "msg" by loading a javascript:
     * URL.
     */
    public void sendInfoToJs(View view) {
        String msg = "msg";
        mWebView.loadUrl("javascript:showInfoFromJava('" + msg + "')");
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * The annotation is what makes this method callable from page JavaScript through the
         * registered object.
         */
        @JavascriptInterface
        public void showInfoFromJs(String backStr) {
            L.d("HTP", " backStr = " + backStr);
            // "授权审批" is the message that closes the screen; any other text is checked for "tel".
            if (StringUtils.isEquals(backStr, "授权审批")) {

                doFinish();
            } else if (backStr.contains("tel")) {
                // The dialer opens only when a SIM card is present; otherwise a toast is shown.
                if (SystemUtils.isHasSimCard(AuthorizationWebViewActivity.this)) {
                    // Drops the first four characters, so "tel:123" dials "123".
                    String s = backStr.substring(4, backStr.length());
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s));
                    startActivity(intent);
                } else {
                    T.showShort(AuthorizationWebViewActivity.this, "手机未安装SIM卡");
                }
            }
        }
    }

    private void doFinish() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanking the page and clearing history come first, then the view is detached from
            // its parent and destroyed; the null check skips all of this once the field has been
            // cleared.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
