/*
 * Shows the message list page in a web view whose URL comes from the serializable "data" extra,
 * and copies each page title into the screen title. Page scripts get an object named "android"
 * whose onMessageClick opens NoteDetailActivity, passing the clicked id as "msgId".
 */
package com.galsatix.propertymanagement.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import entity.recycle.RecycleData;

import log.L;

/**
 * @Des:我的消息 H5
 */
public class MyNoteActivity extends BaseWebViewActivity {

    private RecycleData data;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before delegating to the base initData, so data is already set for whatever the
        // base does next.
        data = (RecycleData)getIntent().getSerializableExtra("data");
        super.initData(savedInstanceState);
    }

    @Override
    protected void setHtmlTitle(String title) {
        super.setHtmlTitle(title);
        setCustomTitle(title);
    }

    @Override
    protected String getLoadUrl() {
        // If the launching intent carried no "data" extra, data is null and this line throws.
        String loadUrl= data.getH5Url();
        L.d("http","我的消息 loadUrl = "+loadUrl);
        return loadUrl;
    }

    @Override
    protected void jsInterAndroid(WebView mWebView) {
        super.jsInterAndroid(mWebView);
        // Page scripts call it as window.android.onMessageClick(id).
        mWebView.addJavascriptInterface(new JsInterface(this),  "android");
    }

    /**
     * 拦截消息,到消息详情
     */
    protected class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void onMessageClick(String noteId) {
            // JavascriptInterface methods run on a WebView thread, not the UI thread.
            Intent intent=new Intent();
            intent.setClass(mContext,NoteDetailActivity.class);
            intent.putExtra("msgId",noteId);
            startActivity(intent);
        }

    }
}
