/*
 * Abstract activity that builds a WebView in initView, places it in flContentBase and loads it in
 * initData. initData enables JavaScript and DOM storage and turns off the cache. It then gives
 * subclasses a chance to register JavaScript interfaces through jsInterAndroid before the page
 * loads, and forwards each page title to setHtmlTitle. The back key walks the WebView history
 * before it closes the screen. onDestroy detaches and destroys the view.
 */
package com.galsatix.propertymanagement.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.base.ComBaseActivity;

import log.L;

/**
 * H5 screen on the system WebView: loads getLoadUrl(), reports the page title through
 * setHtmlTitle and lets subclasses add their bridges in jsInterAndroid.
 */
public abstract class BaseWebViewActivity extends ComBaseActivity {
    /**
     * Created in initView and set to null in onDestroy, so it is usable only between those two
     * calls.
     */
    protected WebView mWebView;

    protected abstract String getLoadUrl();

    /** Called with each page title. */
    protected void setHtmlTitle(String title) {
        L.d("http", "page title = " + title);
    }

    /** Place for subclasses to add their JavaScript interfaces. */
    protected void jsInterAndroid(WebView webView) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initView must run before initData, which reads mWebView.
        mWebView = new WebView(this);
        flContentBase.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView = mWebView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData(Bundle savedInstanceState) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registering interfaces before loadUrl lets the first page already see them.
        jsInterAndroid(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView open links itself instead of passing them to
                // another app.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles starting with "http", such as a URL reported in place of a real title,
                // are not forwarded.
                if (title != null && !title.startsWith("http")) {
                    setHtmlTitle(title);
                }
            }
        });
        mWebView.loadUrl(getLoadUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists, and finishes the screen only from
        // the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Unregisters any interface a subclass added under the name "android", then removes
            // the view from its parent before destroying it.
            mWebView.removeJavascriptInterface("android");
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
