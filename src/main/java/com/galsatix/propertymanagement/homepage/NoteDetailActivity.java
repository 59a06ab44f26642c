/*
 * Opens one message's detail page. The id comes from the "msgId" extra and is sent in the URL
 * query along with the stored user id and token, followed by the "#/messagedetail" route.
 */
package com.galsatix.propertymanagement.homepage;

import android.content.Intent;
import android.os.Bundle;

import httpClient.HttpUrl;

import protocol.UserComConfig;

import log.L;

/**
 * @Des:消息详情
 */
public class NoteDetailActivity extends BaseWebViewActivity {

    private String mMsgId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent data = getIntent();
        if (data != null) {
            // With no such extra, mMsgId stays null and the URL ends up containing "msgId=null".
            mMsgId = data.getStringExtra("msgId");
        }
    }

    @Override
    protected void setHtmlTitle(String title) {
        super.setHtmlTitle(title);
        setCustomTitle(title);
    }

    @Override
    protected String getLoadUrl() {
        // Values are joined as they are, e.g. user 7, token t, id 3 gives
        // base?userId=7&token=t&msgId=3#/messagedetail.
        String loadUrl= HttpUrl.WEB_WG_notice +"?"
                +"userId=" + UserComConfig.getUserId(this) +"&"
                +"token="+ UserComConfig.getUserToken(this)+"&"
                +"msgId="+ mMsgId
                +"#/messagedetail";

        L.d("http","消息详情 loadUrl = "+ loadUrl);
        return loadUrl;
    }
}
