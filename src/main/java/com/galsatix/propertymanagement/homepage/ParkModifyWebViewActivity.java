/*
 * Hosts the parking space correction web page from the "data" extra's H5 URL and answers the
 * page's file upload requests. The openFileChooser overloads go straight to a content picker.
 * onShowFileChooser instead shows a dialog offering camera, gallery or cancel. onActivityResult
 * routes each result back into whichever of the two pending callbacks is waiting, and each
 * callback is nulled once it has been answered. The page can close the activity through the
 * "AndroidWebView" interface, and sendMsgToH5 pushes strings into the page's getValFromApp
 * function.
 */
package com.galsatix.propertymanagement.homepage;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.dialog.SelectImageDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import entity.recycle.RecycleData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ui.base.ComBaseActivity;

import util.FileUtils;
import log.L;
import util.StringUtils;
import util.T;

/**
 * describe: 车位修正 H5页面
 */
public class ParkModifyWebViewActivity extends ComBaseActivity {

    public static final String TAG = "http";
    protected WebView mWebView;
    private RecycleData data;
    /**
     * Pending callback from the openFileChooser overloads. It takes one Uri and is null when
     * nothing is waiting.
     */
    private ValueCallback<Uri> openFileValueCallback;

    /**
     * Pending callback from onShowFileChooser. It takes an array, and handing it null tells the
     * page nothing was picked.
     */
    private ValueCallback<Uri[]> showFileValueCallback;

    /**
     * Request code for the openFileChooser pickers, answered only through openFileValueCallback.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * Request code for the dialog's gallery option. Its result goes through
     * onActivityResultAboveL.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Request code for the camera. A successful result is written to disk by saveFile.
     */
    public final  int RET_CODE_CAMERA = 0;

    private String mMsgType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.mobile_box_activity);
        mWebView = (WebView) findContentViewById(R.id.webview);
        mWebView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // initData dereferences data, so the launching intent must carry this extra.
        data = (RecycleData) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        L.d(TAG, "车位修正 URL = " + data.getH5Url());
        mWebView.loadUrl(data.getH5Url());
        // Registered under the same name that onDestroy removes.
        mWebView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        mWebView.setWebChromeClient(new SentryBoxWebChromeClient());
        mWebView.setWebViewClient(new SentryBoxWebViewClient());
        webDomStorage(mWebView);
    }

    private void webDomStorage(WebView mWebView) {
        mWebView.getSettings().setDomStorageEnabled(true);// 可以本地存数据
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 缓存最多可以有8M
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        //不使用缓存，总是从网络加载
        mWebView.getSettings().setCacheMode(mWebView.getSettings().LOAD_NO_CACHE);
    }

    /**
     * Advanced on every saveFile call, so each capture gets its own directory; the third save goes
     * under image3/.
     */
    private int num = 0;

    class SentryBoxWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.d(TAG, " onPageStarted 设定加载开始的操作 ********************* ");
            // The loading dialog opened here is closed by onPageFinished, onReceivedError or
            // onReceivedSslError.
            showDefaultLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            L.d(TAG, " onPageFinished 设定加载结束的操作 ********************* ");
            dismissLoadingDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            dismissLoadingDialog();
            L.d(TAG, " onReceivedError 设定加载返回错误的操作 ********************* ");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // Android默认的处理方式
            // After cancel the page does not load, so the dialog opened in onPageStarted is closed
            // here.
            dismissLoadingDialog();
            L.d(TAG, " onReceivedSslError 设定加载返回错误的操作 ********************* ");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url); /* 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面*/
            return true; // 返回True
        }
    }

    class SentryBoxWebChromeClient extends WebChromeClient {


        /**
         * All three overloads store the single-Uri callback and open a picker under
         * FILECHOOSER_RESULTCODE. Only the two-argument one allows any MIME type; the others ask
         * for images.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            L.d(TAG, "openFileChooser For Android 3.0+  1");
            openFileValueCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            L.d(TAG, "openFileChooser For Android 3.0+  2");
            openFileValueCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            L.d(TAG, "openFileChooser For Android 4.1");
            openFileValueCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        // 支持多张上传
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Returning true means this activity now owns uploadMsg and must call onReceiveValue
            // on it once, whether with files or with null.
            super.onShowFileChooser(webView, uploadMsg, fileChooserParams);
            L.d(TAG, "openFileChooser For Android >= 5.0 ");
            showFileValueCallback = uploadMsg;
            // No picker is opened here. The dialog decides between camera, gallery and cancel.
            selectDialog();
            return true;
        }
    }


    /**
     * 获取照片操作提示
     */
    private void selectDialog() {
        SelectImageDialog.Builder builder = new SelectImageDialog.Builder(this);
        builder.setCameraButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                L.d(TAG, "选择手机拍照");
                cameraPhoto();
                dialog.dismiss();
            }
        })
                .setFileButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        L.d(TAG, "选择手机相册");
                        openImageChooserActivity();
                        dialog.dismiss();
                    }
                })
                .setCancleButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        L.d(TAG, "取消操作");
                        cancelFilePathCallback();
                        dialog.dismiss();
                    }
                });
        Dialog mDialog = builder.create();
        // Neither back nor an outside tap closes the dialog. This forces a button choice, and the
        // cancel button is what releases the pending callback.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void cameraPhoto() {
        if (FileUtils.checkSDcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without EXTRA_OUTPUT the camera returns only a small Bitmap in the "data" extra,
            // which saveFile reads.
            startActivityForResult(intent, RET_CODE_CAMERA);
        } else {
            // Answers the page at once because no camera activity will return.
            cancelFilePathCallback();
            T.show(ParkModifyWebViewActivity.this, "手机无SD卡", Toast.LENGTH_LONG);
        }
    }

    /**
     * 选择相册
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Handled in onActivityResult under FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    //点击取消，则关闭回调
    private void cancelFilePathCallback() {
        // Answers at most one callback per call. If both are pending, the single-Uri one is
        // answered and the array one keeps waiting.
        if (openFileValueCallback != null) {
            openFileValueCallback.onReceiveValue(null);
            openFileValueCallback = null;
        } else if (showFileValueCallback != null) {
            showFileValueCallback.onReceiveValue(null);
            showFileValueCallback = null;
        }
        L.d(TAG, "取消操作后 --> showFileValueCallback = " + showFileValueCallback + " ; openFileValueCallback = " + openFileValueCallback);
    }

    /**
     * Request codes whose results carry strings in the "imageBase64Str" and "SCAN_RESULT_DATA"
     * extras. Those strings are forwarded to the page rather than to a file callback.
     */
    public final int RET_IMAGE_CAMERA = 106;
    public final int RET_SCAN = 107;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //选择相册操作
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result arriving after the callback was already answered is ignored.
            if (openFileValueCallback == null && showFileValueCallback == null) {
                return;
            }
            // Null on a cancelled pick or a missing intent. Only the single-Uri branch uses this
            // value.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority when both are pending.
            if (showFileValueCallback != null) { // For Android  >= 5.0
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (openFileValueCallback != null) {
                openFileValueCallback.onReceiveValue(result);
                openFileValueCallback = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == openFileValueCallback) {
                return;
            }

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            openFileValueCallback.onReceiveValue(result);
            openFileValueCallback = null;
        } else if (requestCode == RET_CODE_CAMERA) {//拍照
            // -1 is the value of RESULT_OK.
            if (resultCode == -1) {
                saveFile(intent);
            } else {
                cancelFilePathCallback();
            }
        } else if (requestCode == RET_IMAGE_CAMERA) {//拍摄照片
            if (resultCode == -1) {
                String base64String = intent.getStringExtra("imageBase64Str");

                sendMsgToH5(base64String);

                L.d("base64String", " RET_IMAGE_CAMERA  base64String: " + base64String);
            }

        } else if (requestCode == RET_SCAN) {//扫二维码
            if (resultCode == -1) {
                String base64String = intent.getStringExtra("SCAN_RESULT_DATA");
                sendMsgToH5(base64String);

                L.d("base64String", " RET_SCAN  base64String: " + base64String);
            }
        } else {
            // Any other request code releases the pending callback so the page is not left
            // waiting.
            cancelFilePathCallback();
        }

    }

    /**
     * h5 交互
     *
     * @param sendStr
     */
    private void sendMsgToH5(String sendStr) {
        // 转义后再放入 JS 字符串字面量
        String safeStr = sendStr == null ? null : sendStr.replace("\\", "\\\\").replace("'", "\\'");
        // With sendStr a'b the second argument becomes 'a\'b'. A null sendStr is concatenated as
        // the text null.
        String msgStr = "javascript:getValFromApp('" + mMsgType + "','" + safeStr + "')";
        L.d("base64String", " sendMsgToH5  msgStr: " + msgStr);
        // Loading a javascript: URL runs the call inside the current page.
        mWebView.loadUrl(msgStr);
    }
    /**
     * 保存拍照的图片
     *
     * @param data
     */
    private void saveFile(Intent data) {
        // Incremented before the storage check, so failed attempts also advance the directory
        // index.
        num++;
        // 如果有固定的SD卡，则返回true
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!sdCardExist) {
            T.showLong(ParkModifyWebViewActivity.this, "手机SD卡不可用！");
            cancelFilePathCallback();
            return;
        }

        Uri[] images = null;
        if (data != null) {/*data为B中回传的Intent*/
            // The thumbnail Bitmap put in the extras by the camera app.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            String dir = "/sdcard/aaImageFile/image" + num + "/";// 此路径为本地路径
            new File(dir).mkdirs();
            // The timestamp name has one-second resolution. Separate saves differ anyway because
            // num gives each one its own directory.
            String imgPath = dir + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";// 时间戳作为文件名
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(imgPath);/*输出流写到本地磁盘*/
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);/*100压缩率*/
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                cancelFilePathCallback();
                return;
            } finally {
                try {
                    if (fout != null) {
                        fout.flush();
                        fout.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (data != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
            }
            // Finds the file's existing MediaStore row or inserts a new one.
            Uri path = getImageContentUri(ParkModifyWebViewActivity.this, imgPath);
            if (path == null) {
                // When no content Uri is available, the page still gets an answer: an array
                // holding one empty Uri rather than null.
                images = new Uri[]{Uri.parse("")};
            } else {
                images = new Uri[]{path};
            }

            showFileValueCallback.onReceiveValue(images);
            showFileValueCallback = null;

        } else {
            // With no result intent the page gets an empty Uri and the user is told to take the
            // photo again.
            showFileValueCallback.onReceiveValue(new Uri[]{Uri.parse("")});
            showFileValueCallback = null;
            T.showLong(ParkModifyWebViewActivity.this, "相片保存在本地失败，请重新拍照！");
        }
    }
    /*
     * 将图片保存在数据库中并返回路径
     * */
    public Uri getImageContentUri(Context context, String imagePath) {
        // Looks for a row whose DATA column equals the file path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no existing row, a new one holding only the path is inserted and the Uri
            // returned by insert is passed on. An empty path gives null.
            if (StringUtils.isNotEmpty(imagePath)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Only gallery results with a waiting array callback are handled; anything else returns
        // without answering.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || showFileValueCallback == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // Multi-selection returns each chosen Uri in ClipData.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any ClipData results. Three clip items plus a data string
                // therefore deliver one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Null when the pick was cancelled or returned no intent, which the page treats as no
        // selection.
        showFileValueCallback.onReceiveValue(results);
        showFileValueCallback = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's history first and leaves the activity only when there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void showInfoFromJs(String name) {
            // Only the exact string "backToApp" closes the screen; any other value is ignored.
            if (StringUtils.isEquals(name, "backToApp")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and clears history, then detaches the view from its parent before
            // destroy releases it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.removeJavascriptInterface("AndroidWebView");
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
