/*
 * Shows a web page whose address comes in the intent extra "url", with JavaScript enabled, and
 * closes itself when no address is given. Links tapped in the page load in the same view through
 * ScanWebViewClient.
 */
package com.galsatix.property.activity.assistant;

import android.webkit.WebViewClient;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;

public class WebViewScanActivity extends PropertyBaseActivity {

	private WebView webView;
	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(2130903098);
		setCustomTitle("扫码信息");
		webView = (WebView) findViewById(R.id.base_webview);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ScanWebViewClient(this));
		// Without a "url" extra there is nothing to show, so the screen closes right away.
		if (url != null) {
			webView.loadUrl(url);
		} else {
			finish();
		}
	}
	@Override
	public void handleMsg(ServiceResponseData msg) {
		
	}
	
	@Override
	public void onClick(View v) {
		
	}

	/** Keeps links of the scanned page in this view. */
	private static class ScanWebViewClient extends WebViewClient {
		private final WebViewScanActivity activity;

		ScanWebViewClient(WebViewScanActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps navigation inside this WebView rather
			// than passing it to another app.
			view.loadUrl(url);
			return true;
		}
	}
}
