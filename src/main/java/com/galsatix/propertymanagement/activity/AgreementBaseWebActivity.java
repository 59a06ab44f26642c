/*
 * Shows an H5 page in a WebView, using the URL from the RecycleData passed as the "data" extra. An
 * optional "title" extra sets the title bar. SentryBoxWebViewClient keeps every navigation inside
 * the same WebView. It shows the loading dialog when a page starts and dismisses it on finish,
 * error or SSL error. After each page finishes, pageFinishAction may replace the title when the
 * starting URL is the user agreement or privacy policy address. The title back arrow, the back key
 * and onBackPressed all step back through WebView history first and only leave when there is none.
 */
package com.galsatix.propertymanagement.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gyf.barlibrary.ImmersionBar;
import com.galsatix.propertymanagement.R;

import entity.recycle.RecycleData;

import httpClient.HttpUrl;

import log.L;
import util.StringUtils;

import widget.LoadingProgressDialog;

public class AgreementBaseWebActivity extends AppCompatActivity {
    public static final String TAG = "http";
    protected WebView mWebView;

    private ImageView imgTitleBack;
    private RecycleData data;

    /**
     * Holds only the starting URL; navigation inside the WebView never updates it, so the title
     * override keys off the first page.
     */
    private String loadUrl = "";
    private String title = "";
    /**
     * Built in onCreate and rebuilt on demand by showDefaultLoadingDialog if null.
     */
    protected LoadingProgressDialog mLoadingDialog;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_gray_default));
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.cl_ffffff)
                .init();
        setContentView(R.layout.activity_agreement_base_web);
        mLoadingDialog = new LoadingProgressDialog(this);
        imgTitleBack = findViewById(R.id.imgTitleBack);
        mWebView = findViewById(R.id.fragment_base_webview);
        mWebView.setWebViewClient(new SentryBoxWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The intent must carry a RecycleData under "data"; without it data is null and the next
        // line throws.
        data = (RecycleData) getIntent().getSerializableExtra("data");
        loadUrl = data.getH5Url();
        title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            setTitleText(title);
        }
        initClickListener();
        loadUrl(data.getH5Url());

    }

    protected void setTitleText(String title) {
        findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    /**
     * Called after every finished page and compares by exact string equality, so it overrides any
     * title given by the "title" extra whenever the start URL matches.
     */
    private void pageFinishAction() {
        if (StringUtils.isEquals(loadUrl, HttpUrl.http_user_agreement)) {
            setTitleText("用户使用协议");
        } else if (StringUtils.isEquals(loadUrl, HttpUrl.http_privacy_policy)) {
            setTitleText("用户隐私协议");
        }
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    private void initClickListener() {
        imgTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same history-first rule as the back key, so the arrow and the hardware key
                // behave alike.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    class SentryBoxWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.d(TAG, " onPageStarted 设定加载开始的操作 ********************* ");
            showDefaultLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            L.d(TAG, " onPageFinished 设定加载结束的操作 ********************* ");
            dismissLoadingDialog();
            pageFinishAction();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            dismissLoadingDialog();
            L.d(TAG, " onReceivedError 设定加载返回错误的操作 ********************* ");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书错误时停止加载
            dismissLoadingDialog();
            L.d(TAG, " onReceivedSslError 设定加载返回错误的操作 ********************* ");
        }
    }

    /**
     * Skipped while the activity is finishing, so no dialog is shown on a closing window.
     */
    public void showDefaultLoadingDialog() {
        if (!isFinishing()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            } else {
                mLoadingDialog = new LoadingProgressDialog(this);
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Runs on the UI thread so callers on any thread can use it. If dismiss throws, it tries
     * cancel under the same checks, and both failures are only printed.
     */
    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
                            mLoadingDialog.cancel();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }


    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这是一个监听用的按键的方法，keyCode 监听用户的动作，如果是按了返回键，同时Webview要返回的话，WebView执行回退操作，因为mWebView.canGoBack()返回的是一个Boolean类型，所以我们把它返回为true
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();// 返回上一个页面
            return true;
        }
        // Keys other than back, or back with no history, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back presses that reach here follow the same rule: step back in history if possible,
        // otherwise close normally.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
