/*
 * Shows one owner's name, number, phone, room and monthly status from the record passed in by the
 * search list, and phones the owner when the call button is tapped.
 */
package com.galsatix.property.activity.assistant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseScrollViewActivity;

import entity.OwnerAndVisitorInfo;

import util.StringUtils;
import util.T;

/**
 * 车场助手==》检查==》住户信息详细显示
 *
 */
public class CheckDetailUserActivity extends PropertyBaseScrollViewActivity {

    // ===========================================================
    // Instance Variables
    // ===========================================================

    /** 住户姓名显示 **/
    private TextView userNameText;

    /** 住户联系电话显示 **/
    private TextView userTelText;

    /** 住户房号显示 **/
    private TextView userRoomText;

    /** 住户是否为包月 **/
    private TextView monthlyText;

    /** 所选住户 **/
    private OwnerAndVisitorInfo ownerInfo;

    /** 住户号码显示 **/
    private TextView userNumberText;

    // ===========================================================
    // Override / Interface Methods
    // ===========================================================

    @Override
    protected void initData(Bundle savedData) {
        // The record must be present under "OwnerAndVisitorInfo" and every field non-null, since
        // toString is called on each getter's result. The text views must already be bound by
        // initView.
        ownerInfo = (OwnerAndVisitorInfo) getIntent().getSerializableExtra("OwnerAndVisitorInfo");
        userNameText.setText(ownerInfo.getUserName().toString());
        userNumberText.setText(ownerInfo.getUserNumber().toString());
        userTelText.setText(ownerInfo.getUserTel().toString());
        monthlyText.setText(ownerInfo.getIsMonth().toString());
        userRoomText.setText(ownerInfo.getUserRoom().toString());
    }

    @Override
    protected void initView(Bundle savedData) {
        setCustomView(2130903069);
        setCustomTitle(2131230930);
        userNameText = (TextView) findContentViewById(R.id.et_info_name);
        userNumberText = (TextView) findContentViewById(R.id.et_info_number);
        userTelText = (TextView) findContentViewById(R.id.et_info_tel);
        userRoomText = (TextView) findContentViewById(R.id.et_user_room);
        monthlyText = (TextView) findViewById(R.id.et_info_is_monthly);
        findContentViewById(R.id.bt_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // ACTION_CALL places the call directly instead of opening the dialler, which Android
        // allows only with the CALL_PHONE permission.
        final Intent intent = new Intent(Intent.ACTION_CALL);
        switch (v.getId()) {
            case R.id.bt_call:
                // An empty phone number shows a long toast instead of calling; a number such as
                // "123" becomes the URI "tel:123".
                if (!StringUtils.isEmpty(ownerInfo.getUserTel().toString())) {
                    intent.setData(Uri.parse("tel:" + ownerInfo.getUserTel().toString()));
                    startActivity(intent);
                } else {
                    T.showLong(app, "抱歉，没有该住户的联系电话!");
                }
                break;
        }

    }

    /**
     * This screen sends no server requests, so any reply is ignored.
     */
    @Override
    public void handleMsg(ServiceResponseData responseData) {

    }

}
