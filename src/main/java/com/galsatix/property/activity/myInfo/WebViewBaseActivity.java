/*
 * Shows a web page whose title and address come from the launching intent, and closes itself when
 * no address is given. initView sets up the WebView and the header map. initData fills the map
 * with the user id, loads the page with it as extra request headers, and installs a client that
 * keeps later navigation inside the view.
 */
package com.galsatix.property.activity.myInfo;

import android.net.Uri;
import android.webkit.WebViewClient;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewBaseActivity extends PropertyBaseActivity {
	String pageTitle;
	String pageUrl;
	Map<String, String> extraParams;
	private WebView webView;

	final void buildRequestParams() {
		// Clearing first leaves exactly one header, userId, however often this runs.
		extraParams.clear();
		extraParams.put("userId", userId);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		pageTitle = getIntent().getStringExtra("title");
		if (pageTitle != null) {
			setCustomTitle(pageTitle);
		} else {
			setCustomTitle("捷物管");
		}
		pageUrl = getIntent().getStringExtra("url");
		if (pageUrl != null) {
			buildRequestParams();
			webView.loadUrl(pageUrl, extraParams);
		} else {
			finish();
		}
		// Set after the first load has started, so only later navigations go through this client.
		webView.setWebViewClient(new PopupDismissListener(this));
	}

	@Override
	public void handleMsg(ServiceResponseData msg) {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.activity_view_page);
		extraParams = new HashMap<String, String>();
		webView = (WebView) findViewById(R.id.wv_page);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
	}

	/** Keeps links in the page and sends the user id with loads on the page's own host. */
	private static class PopupDismissListener extends WebViewClient {
		private final WebViewBaseActivity activity;

		PopupDismissListener(WebViewBaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Hosts are compared without case, so a link to the same host written in another case
			// still gets the userId header. Links to other hosts, or a URL with no host, load
			// without it. Returning true skips the WebView's default handling and keeps every link
			// in this view.
			String host = Uri.parse(url).getHost();
			if (host != null && activity.pageUrl != null
					&& host.equalsIgnoreCase(Uri.parse(activity.pageUrl).getHost())) {
				view.loadUrl(url, activity.extraParams);
			} else {
				view.loadUrl(url);
			}
			return true;
		}
	}
}
