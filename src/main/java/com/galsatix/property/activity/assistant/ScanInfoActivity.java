/*
 * Shows the text passed in the "scanInfo" extra, which holds either raw scan content or a server
 * message. initView must assign infoText before initData sets its text.
 */
package com.galsatix.property.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;

public class ScanInfoActivity extends PropertyBaseActivity {
	private TextView infoText;
	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String scanInfo = intent.getStringExtra("scanInfo");
		infoText.setText(scanInfo);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.scan_info_activity);
		setCustomTitle("扫码结果");
		infoText = (TextView) findViewById(R.id.scan_info);
	}

	@Override
	public void handleMsg(ServiceResponseData msgObj) {

	}
}
