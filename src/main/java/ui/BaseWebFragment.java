/*
 * Hosts an H5 page in a WebView and connects it to the app in both directions. initView builds and
 * configures the WebView, and the page sends messages through the "AndroidWebView" bridge; they
 * are moved to the UI thread and dispatched by onJsMessage. Page loads drive pageFinished, the
 * subclass hooks and the progress bar. A page file input is answered with a camera photo:
 * onShowFileChooser stores the callback, a permission check and the camera activity follow, and
 * answerFileChooser always ends with one answer, even on failure or teardown.
 */
package ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.example.jslifelibary.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import log.L;

/**
 * Fragment that shows an H5 page in an X5 WebView. The page talks to the app through the
 * "AndroidWebView" bridge (sendMsgToApp / showInfoFromJs); tab messages are handled here, every
 * other message goes to doOtherMessage.
 */
public abstract class BaseWebFragment extends BaseFragment {
    private static final String TAG = "BaseWebFragment";
    /**
     * Passed to checkPermissions when a file input asks for the camera, and matched in
     * onPermissionsResult so that a refusal answers the pending input with null.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 301;
    /**
     * Request code of the camera activity; onActivityResult ignores any other code.
     */
    private static final int REQUEST_TAKE_PHOTO = 302;

    /**
     * Created in initWebView and set to null in onDestroyView, so callbacks that run later must
     * check it.
     */
    protected WebView mWebView;
    /** Visibility as last reported by setUserVisibleHint. */
    protected boolean isVisible;
    /** True between onPageFinished and the next onPageStarted. */
    protected boolean pageFinished;
    /** Set by subclasses that wait for the page; pageFinishOtherAction reads it, then it is cleared. */
    protected boolean isWaitPageFinishDo;

    /**
     * Created once by addProgressView; onProgressChanged only updates it when it exists.
     */
    private ProgressBar mProgressBar;
    /**
     * Callback of the page's pending file input. At most one is held, and answerFileChooser clears
     * it after answering so that no callback is answered twice.
     */
    private ValueCallback<Uri[]> mFileCallback;

    /** For hosts that show the page without a pager's visibility hint. */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /** Layout holding an X5 WebView with id fragment_base_webview; 0 creates the WebView in code. */
    protected int getLayoutId() {
        return 0;
    }

    /** False when the page brings its own title bar, so the host's status-bar strip is hidden. */
    protected boolean isNeedTitleBar() {
        return true;
    }

    /**
     * The custom layout must be set before initWebView, because initWebView looks for the WebView
     * inside that content.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            setCustomView(getLayoutId());
        }
        initWebView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWebView() {
        // Uses the WebView from the subclass layout when there is one; otherwise one is built in
        // code.
        mWebView = findContentViewById(R.id.fragment_base_webview);
        if (mWebView == null) {
            mWebView = new WebView(getActivity());
            // Index 0 puts the WebView under the content's other children, so the progress bar
            // added later is drawn on top of it.
            flContentBase.addView(mWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Each load goes to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A fixed 100% zoom keeps the page's text size independent of the system font scale.
        settings.setTextZoom(100);
        // The marker is appended to the existing agent string, so the page can tell this app apart
        // from a plain browser.
        settings.setUserAgentString(settings.getUserAgentString() + "JTQ_ANDROID");
        // The name must match the one removed in onDestroyView and the object the page scripts
        // call.
        mWebView.addJavascriptInterface(getJsInterface(), "AndroidWebView");
        mWebView.setWebViewClient(new BaseWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        addProgressView();
    }

    /** Thin loading bar over the top of the content, driven by MyWebChromeClient. */
    protected void addProgressView() {
        // Prevents a second bar when initWebView runs more than once.
        if (mProgressBar != null) {
            return;
        }
        mProgressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Converts 3 dp to pixels; at a density of 2.0 the bar is 6 px high.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        flContentBase.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Called once from initWebView. A subclass can return its own BaseJsInterface subclass to add
     * bridge methods.
     */
    protected BaseJsInterface getJsInterface() {
        return new BaseJsInterface();
    }

    /** Page-defined messages that are not tab or logout messages. */
    protected void doOtherMessage(String message) {
    }

    /**
     * Runs from onPageStarted after pageFinished has been cleared.
     */
    protected void pageStart() {
    }

    /**
     * Runs from onPageFinished before pageFinishOtherAction, while isWaitPageFinishDo still holds
     * its value.
     */
    protected void pageFinishAction() {
    }

    protected void pageFinishOtherAction() {
    }

    /**
     * Runs after the hideTab event has been posted on EventBus; showTabAction follows the same
     * order for showTab.
     */
    protected void hideTabAction() {
    }

    protected void showTabAction() {
    }

    /** Asks the page to reload its data without reloading the URL. */
    protected void refreshData() {
        if (mWebView == null) {
            return;
        }
        // Posted to the WebView's queue. The field is checked again inside the runnable because
        // onDestroyView may null it before the runnable runs.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    // Calls the page's global refreshData function and ignores its result.
                    mWebView.evaluateJavascript("javascript:refreshData()", null);
                }
            }
        });
    }

    /** Takes a photo for the page's pending file input, if there is one. */
    protected void take() {
        // Does nothing without a pending file input, for example when a permission answer arrives
        // after the input was already answered.
        if (mFileCallback == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            // Without a camera app the input is answered with null, so the page does not wait
            // forever.
            answerFileChooser(null);
        }
    }

    private void answerFileChooser(Uri[] result) {
        if (mFileCallback != null) {
            mFileCallback.onReceiveValue(result);
            mFileCallback = null;
        }
    }

    @Override
    protected void onPermissionsResult(int requestCode, String[] permissions, boolean granted) {
        // Any grant that includes CAMERA takes the photo, whatever the request code. A refusal
        // only answers null when it is for REQUEST_CAMERA_PERMISSION, so refusals of other
        // requests leave the input pending.
        if (granted && Arrays.asList(permissions).contains(Manifest.permission.CAMERA)) {
            take();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            answerFileChooser(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        Uri[] result = null;
        // Only the thumbnail bitmap in the "data" extra is used. A cancel, a missing extra or a
        // detached fragment leaves result null.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap && getActivity() != null) {
            // The millisecond timestamp gives each photo its own file in the cache directory.
            File file = new File(getActivity().getCacheDir(), "h5_photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                result = new Uri[]{Uri.fromFile(file)};
            } catch (Exception e) {
                // A write failure is logged and the input gets null.
                L.e(TAG, e);
            }
        }
        // Called on every path through this request code, so the input is answered even when no
        // photo was saved.
        answerFileChooser(result);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (getActivity() instanceof BaseFragmentActivity) {
            // Leaving the page gives the strip back to the other tabs.
            ((BaseFragmentActivity) getActivity()).setStatusBarShow(!isVisibleToUser || isNeedTitleBar());
        }
    }

    @Override
    public boolean onKeyDownExist() {
        // Returns false after it has navigated back in the page history, and true when the host
        // may handle the key itself.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Blanks the page before teardown so that its scripts stop running.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.removeJavascriptInterface("AndroidWebView");
            // The WebView is detached from its parent before destroy().
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        // A file input still pending when the view goes away is answered with null.
        answerFileChooser(null);
        super.onDestroyView();
    }

    /**
     * Maps bridge messages to app events. Note that "logOut" posts the event name "logout" and
     * calls no hook; other texts go to doOtherMessage.
     */
    private void onJsMessage(String msg) {
        L.d(TAG, "js message = " + msg);
        if ("hideTab".equals(msg)) {
            EventBus.getDefault().post(new CommonEvent("hideTab"));
            hideTabAction();
        } else if ("showTab".equals(msg)) {
            EventBus.getDefault().post(new CommonEvent("showTab"));
            showTabAction();
        } else if ("logOut".equals(msg)) {
            EventBus.getDefault().post(new CommonEvent("logout"));
        } else {
            doOtherMessage(msg);
        }
    }

    /** Bridge object; the page calls it off the main thread, so work is moved to the UI thread. */
    protected class BaseJsInterface {
        @JavascriptInterface
        public void sendMsgToApp(final String msg) {
            post(msg);
        }

        @JavascriptInterface
        public void showInfoFromJs(final String msg) {
            post(msg);
        }

        private void post(final String msg) {
            Activity activity = getActivity();
            if (activity == null) {
                // A message that arrives while the fragment is detached is dropped.
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onJsMessage(msg);
                }
            });
        }
    }

    protected class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageFinished = false;
            pageStart();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageFinished = true;
            pageFinishAction();
            // Runs before isWaitPageFinishDo is cleared, so it still sees the flag a subclass set.
            pageFinishOtherAction();
            isWaitPageFinishDo = false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels any load that reports an SSL error instead of continuing with it.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http and https links itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            // tel:, weixin: and other schemes go to the app that handles them.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                L.e(TAG, "no app for " + url);
            }
            // True means the WebView does not load the URL, whether or not an app was started for
            // it.
            return true;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less than 100.
                mProgressBar.setVisibility(newProgress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Answers any earlier pending input with null before replacing it, so that input is
            // never left without an answer.
            answerFileChooser(null);
            mFileCallback = callback;
            // If the camera permission is already granted the photo starts now; otherwise the
            // answer arrives in onPermissionsResult.
            if (checkPermissions(REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA)) {
                take();
            }
            // True tells the WebView that the app handles the chooser and will answer the
            // callback.
            return true;
        }
    }
}
