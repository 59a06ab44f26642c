/*
 * Abstract base for property-management screens built on ComBaseActivity. During base view setup
 * it installs the new title bar layout, hides its ll_titlebar row and sends back-icon clicks to
 * this activity's click handler. During base data setup it caches the application object and the
 * stored user id and area id for subclasses.
 */
package com.galsatix.propertymanagement.activity;

import android.os.Bundle;
import android.view.View;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.common.GlobalApplication;

import protocol.UserComConfig;

import ui.base.ComBaseActivity;

public abstract class PropertyBaseActivity extends ComBaseActivity {

    /**用户id*/
    protected String mUserId;
    /**社区id*/
    protected String mDefaultCommunityId;
    /**应用程序*/
    protected GlobalApplication mContext;


    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        super.initBaseView(savedInstanceState);
        setCustomTitleBar(R.layout.view_titlebar_new);
        findViewById(R.id.ll_titlebar).setVisibility(View.GONE);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
    }

    @Override
    protected void initBaseData(Bundle savedInstanceState) {
        super.initBaseData(savedInstanceState);
        // The cast requires the app's application class to be GlobalApplication.
        mContext = (GlobalApplication) getApplicationContext();
        mUserId = UserComConfig.getUserId(this);
        mDefaultCommunityId = UserComConfig.getAreaId(this);
    }

}
