/*
 * Fragment that colours the status bar blue when its view is set up and handles string messages
 * given to doOtherMessage. A message that parses to a JSON object with type wxshare has its share
 * link, title, description, thumbnail and scene read from the param object and passed to WxUtil on
 * the UI thread. Whether data initialisation runs follows a static flag on JWGMainActivity.
 */
package com.galsatix.propertymanagement.fragment;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.alibaba.fastjson.JSONObject;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.utils.WxUtil;

import ui.BasePermissionFragment;

import util.FastJsonTools;
import util.StringUtils;

public class AgiletraderFragment extends BasePermissionFragment{

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setStatusBarColor(R.color.cl_blue_main);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AnimationUtils.loadAnimation(mActivity, R.anim.rotate_anim).setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void doOtherMessage(String message) {
        super.doOtherMessage(message);
        // Malformed text and any JSON value other than an object are ignored.
        JSONObject json = FastJsonTools.parseObject(message);
        if (json == null) {
            return;
        }
        if(StringUtils.isEquals(json.getString("type"),"wxshare")){
            JSONObject param = json.getJSONObject("param");
            // getString returns null for a missing key, and such nulls are passed to the share
            // call unchanged.
            final String h5url = param.getString("h5url");
            final String title = param.getString("title");
            final String description = param.getString("description");
            final String thumbnail = param.getString("thumbnail");
            final String scene = param.getString("scene");
            // The values are final so this anonymous Runnable can capture them; the share runs on
            // the hosting activity's UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WxUtil.INSTANCE.wxWebPageShare(getActivity(), h5url, title, description, thumbnail, scene);
                }
            });
        }
    }

    @Override
    protected boolean isInitData() {
        return JWGMainActivity.isInitData;
    }
}
