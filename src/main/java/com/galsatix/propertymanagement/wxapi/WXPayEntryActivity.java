/*
 * Receives WeChat payment callbacks and turns each response into a PAYMENT_RESULT CommonEvent on
 * the default EventBus. Both onCreate and onNewIntent pass the current intent to the IWXAPI, which
 * calls back onReq or onResp on this activity. onResp posts the event and then finishes the
 * activity.
 */
package com.galsatix.propertymanagement.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.galsatix.propertymanagement.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import log.L;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, "app_id");

        // 必须的
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the one just handed to the
		// SDK.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		L.d("cxxxx","onPayFinish, req = "+JSON.toJSONString(req));
	}

	@Override
	public void onResp(BaseResp resp) {
		L.d("cxxxx","onPayFinish, errCode = "+JSON.toJSONString(resp));

		CommonEvent event = new CommonEvent("PAYMENT_RESULT");

		// Only a pay-type response with errCode 0 counts as success. Any other response type, and
		// any non-zero code, posts fail.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode==0){
			L.d("cxxxx","支付成功000");
            event.setAction("success");
		}else{
			event.setAction("fail");
		}
		EventBus.getDefault().post(event);
		finish();
	}
}
