/*
 * Signs into the web side with the saved account and then shows either the notes page or the
 * business analysis page, chosen by the intent's "action" extra. initData loads the sign-in
 * address. When that page finishes, TabPageChangeListener posts to the handler, which loads the
 * requested page and, for "note", sends a note request. A successful "ac.estate.updatenotestatus"
 * reply resets the stored unread count to zero. The loading dialog stays up until the second page
 * finishes.
 */
package com.galsatix.property.activity.homepage;

import android.os.Looper;
import android.os.Message;
import android.webkit.WebViewClient;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Toast;

import service.DispatchRequest;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.common.GlobalApplication;

import connective.XMPPRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;

import util.PreferencesUtils;

public class ReportAndNoteActivity extends PropertyBaseActivity {

	WebView webView;
	String appUrl;
	private String account;
	private String password;
	private String baseUrl;
	private String loginUrl;
	Handler handler = new ReportAndNoteHandler(this);
	/**
	 * True while the next finished page is the sign-in page; TabPageChangeListener clears it on
	 * the first finish.
	 */
	Boolean loaded = true;
	String action;
	Timer timer;

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		apiService = new DispatchRequest();
		account = PreferencesUtils.getUserString(app, "USER_ACCOUNT");
	    password = PreferencesUtils.getUserString(app, "USER_PWD");
		action = intent.getExtras().getString("action");
		// Any action other than "note" gets the business analysis title.
		if (action.equals("note")) {
			setCustomTitle("我的消息");
		} else {
			setCustomTitle("经营分析");
		}
		baseUrl = GlobalApplication.getInstance().getUserInfo().getNisspUrl();
		// Ensures exactly one slash before the path, for example a base ending in "x" becomes
		// "x/".
		if (!baseUrl.endsWith("/")) {
			baseUrl = baseUrl + "/";
		}
		// Account and password travel as query parameters, so both are URL-encoded first.
		loginUrl = baseUrl + "applogin.do?user=" + encode(account) + "&password=" + encode(password);
		appUrl = baseUrl + "appservice.do?action=" + action;
		webView.setWebViewClient(new TabPageChangeListener(this));
		webView.loadUrl(loginUrl);
		showLoadingProgressSubmit();
	}

	/**
	 * A null value encodes as an empty string; every Java platform must support UTF-8, so the
	 * catch branch is not expected to run.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	
	private DispatchRequest apiService;
	final void requestNoteList(){    
		XMPPRequest.addToRequestQueue(this, apiService.buildNoteRequest(userId), this);
	}
	
	@Override
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.property_activity_utility);
		webView = (WebView) findViewById(R.id.base_webview);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
	}
	
	@Override
	public void handleMsg(ServiceResponseData msg) {
		switch (msg.getServiceId()) {
		case "ac.estate.updatenotestatus":
			if (msg.getResultCode() == 0) {
				// Resets the stored count of unhandled notes.
				PreferencesUtils.putAppInt(this, "NOTE_NO_DEAL_ACCOUNT", 0);
			} else {
				Toast.makeText(this,apiService.getErrorMessage("ac.estate.updatenotestatus", msg.getResultCode()),Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// webView is nulled after destroy so the handler's null check stops any later load.
			webView.destroy();
			webView = null;
		}
		if (timer != null) {
			timer = null;
		}
	}

	/** Once signed in on the web side, opens the page asked for; the notes page also marks the notes read. */
	private static class ReportAndNoteHandler extends Handler {
		private final ReportAndNoteActivity activity;

		ReportAndNoteHandler(ReportAndNoteActivity activity) {
			// Bound to the main looper so loadUrl always runs on the UI thread.
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.webView == null) return;
			activity.webView.loadUrl(activity.appUrl);
			if ("note".equals(activity.action)) {
				activity.requestNoteList();
			}
		}
	}

	/** Keeps links in the page; the first load (the sign-in page) is followed by the page asked for. */
	private static class TabPageChangeListener extends WebViewClient {
		private final ReportAndNoteActivity activity;

		TabPageChangeListener(ReportAndNoteActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The flag is cleared before posting, so the finish of the requested page takes the
			// else branch and dismisses the dialog.
			if (activity.loaded) {
				activity.loaded = false;
				activity.handler.sendEmptyMessage(0);
			} else {
				activity.dismissLoadingProgress();
			}
		}
	}
}
