/*
 * Runs a full-screen back-camera capture with a fixed on-screen frame, crops the matching area
 * from each photo and passes it as Base64 to a web page embedded in the same screen. The camera is
 * opened in onResume and released in onPause. Pressing the shutter disables it, and the picture
 * callback starts a worker thread that rotates, crops and compresses the image, then posts a
 * result code to PlateCameraHandler. That handler shows the web layer and calls the page's
 * getValFromApp, or re-enables the shutter after a failure. The page answers through the
 * AndroidWebView bridge, whose hideWeb message hides the web layer and reopens the camera. Bridge
 * calls and injected user data are limited to URLs whose scheme, host and port match the starting
 * page URL.
 */
package com.galsatix.propertymanagement.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.hardware.Camera
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.gyf.barlibrary.ImmersionBar
import com.galsatix.jscamera.CameraPreview
import com.galsatix.jscamera.PictureUtils
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import entity.recycle.RecycleData

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import protocol.UserComConfig

import util.BitmapUtil
import util.DateUtil
import log.L
import util.ListUtils
import util.PermissionUtil
import util.ScreenUtils
import util.StringUtils
import util.SystemUtils
import util.WeakHandler

import widget.CameraGuideDialog
import widget.DrawImageView

/***
 *移车拍照用的自定义相机，裁剪后的照片交给网页处理
 */
class MoveCarCameraActivtity : Activity(), View.OnClickListener {

    /**
     * Full display size in pixels, read in initView; both the focus point and the crop scale
     * factors divide or halve these values.
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0

    //自定义扫描框尺寸
    private var mRectWidth = 750
    /**
     * The initial 750/300 values are replaced in initView by 320dp x 180dp, a 16:9 frame, so the
     * defaults never reach the crop math.
     */
    private var mRectHeight = 300
    /**
     * Distance of the frame's top edge from the screen top, in pixels; the frame itself is centred
     * horizontally.
     */
    private var mRectTop = 0


    //开灯的状态
    private var isFlashing = false

    /**
     * Held only between onResume and onPause (or onDestroy); every access uses !!, so these
     * methods assume the camera is open.
     */
    private var mCamera: Camera? = null
    private var cbLight: CheckBox? = null
    private var fraCameraLayout: FrameLayout? = null
    private var imgBtn: ImageButton? = null
    private var preview: CameraPreview? = null
    private var drawImgView: DrawImageView? = null
    /**
     * Full decoded photo; it is kept after a capture and freed only by the next releaseBitmap
     * call, whether from a later capture or onDestroy.
     */
    private var mBitmap: Bitmap? = null
    private var tvTitle: TextView? = null

    private var mWebViewRoot: RelativeLayout? = null
    private var mWebView: WebView? = null

    private var isOncePageFinish = true

    /**
     * Parsed starting page URL, used as the origin that isH5Origin compares against; it stays null
     * when the data has no h5Url, which makes every origin check fail.
     */
    private var mH5Uri: Uri? = null
    /**
     * Written on the UI thread in onPageStarted and read on the JavaScript bridge thread in
     * sendMsgToApp, so the field is volatile to keep the latest value visible across both.
     */
    @Volatile
    private var mPageUrl: String? = null

    /**
     * Worker-thread code posts result codes here instead of touching views directly.
     */
    private val plateCameraHandler = PlateCameraHandler(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move_car_camera)
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.black).init() //初始化，默认透明状态栏和黑色导航栏
        // Opening the camera in onResume still assumes the permission was already granted; this
        // call only asks for it.
        PermissionUtil.showCameraPermissionDialog(this)
        setStatusBarHeight()
        initView()
        setOnclickListener()
    }

    /**
     * 设置头部避免状态栏
     */
    fun setStatusBarHeight() {
        // Because the status bar is made transparent above, this placeholder view is sized to the
        // status bar height so that the header starts below it.
        val statusView = findViewById<View>(R.id.viewStatusTitle)
        if (statusView != null) {
            statusView.visibility = View.VISIBLE
            val params = statusView.layoutParams
            params.height = ScreenUtils.getStatusBarHeight(this)
        }
    }

    private fun initView() {
        fraCameraLayout =  findViewById(R.id.fraCameraLayout)
        drawImgView = findViewById(R.id.drawImgView)
        imgBtn = findViewById(R.id.imgBtn)
        cbLight = findViewById(R.id.cbLight)
        tvTitle = findViewById(R.id.tvTitle)
        mWebViewRoot = findViewById(R.id.rl_move_car_webview)
        mWebView = findViewById(R.id.move_car_webview)
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mScreenWidth = wm.defaultDisplay.width
        mScreenHeight = wm.defaultDisplay.height
        // With density 3 these become 960 x 540 pixels, 540 pixels from the top; the same values
        // drive the overlay, the focus point and the crop.
        mRectWidth = ScreenUtils.dip2px(this, 320f)
        mRectHeight = ScreenUtils.dip2px(this, 180f)
        mRectTop = ScreenUtils.dip2px(this, 180f)
        drawImgView!!.setRectSize(mRectWidth, mRectHeight, mRectTop)
        drawImgView!!.draw(Canvas())

        val title = intent.getStringExtra("title")
        val isPreDialog = intent.getBooleanExtra("isPreDialog", true)
        if (StringUtils.isNotEmpty(title)) {
            tvTitle!!.text = title
        }
        // 是否显示拍照引导框
        if (!UserComConfig.isShowCameraGuide(this) && isPreDialog) {
            CameraGuideDialog.Builder(this).onCreate().show()
            UserComConfig.saveCamareGuide(this, true)
        }
        initWebView()

    }

    private fun initWebView() {

        val params: ViewGroup.LayoutParams = mWebView!!.getLayoutParams()
        // Example: on a 1080-pixel-wide screen at density 3, (1080 - 180) * 1.7 gives a WebView
        // height of 1530 pixels.
        params.height = (((ScreenUtils.getScreenW(this) - ScreenUtils.dip2px(this, 60f))) * 1.7).toInt()
        // The cast throws if the launching intent has no "data" extra, so callers must always
        // supply a RecycleData.
        val recycleData = intent.getSerializableExtra("data") as RecycleData

        mWebView!!.setVerticalScrollbarOverlay(true)
        mWebView!!.addJavascriptInterface(JsInterface(this), "AndroidWebView")
        mWebView!!.setWebChromeClient(WebChromeClient())
        mWebView!!.setWebViewClient(SentryBoxWebViewClient())
        webDomStorage(mWebView!!)
        L.d("hhh", " setUserVisibleHint ** 加载url--" + recycleData.h5Url)
        // The origin is fixed here, before the first load, so later redirects cannot move the
        // baseline that isH5Origin checks.
        mH5Uri = if (recycleData.h5Url != null) Uri.parse(recycleData.h5Url) else null
        mPageUrl = recycleData.h5Url
        mWebView!!.loadUrl(recycleData.h5Url)

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun webDomStorage(browser: WebView) {
        browser.getSettings().setDomStorageEnabled(true)
        browser.getSettings().setAppCacheMaxSize(1024 * 1024 * 8)
        val appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath()
        // Appends a fixed marker to the default user agent so the page can tell it is inside this
        // app.
        browser.getSettings().setUserAgentString(browser.getSettings().getUserAgentString() + "JTQ_ANDROID")
        browser.getSettings().setAppCachePath(appCachePath)
        browser.getSettings().setJavaScriptEnabled(true)
        browser.getSettings().setAllowContentAccess(true)
        browser.getSettings().setAllowFileAccess(true)
        browser.getSettings().setAppCacheEnabled(true)
        browser.getSettings().setLoadWithOverviewMode(true)
        browser.getSettings().setUseWideViewPort(true)
        // File URLs may not read other files or other origins, while plain file and content access
        // remain on.
        browser.getSettings().setAllowFileAccessFromFileURLs(false)
        browser.getSettings().setAllowUniversalAccessFromFileURLs(false)
        // LOAD_NO_CACHE makes every load go to the network, and a text zoom of 100 keeps page font
        // sizes independent of the system font scale.
        browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        browser.getSettings().setTextZoom(100)
        // Mixed content is blocked only from API 22 upward, because the check is strictly greater
        // than 21.
        if (Build.VERSION.SDK_INT > 21) {
            browser.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
        browser.getSettings().setBlockNetworkLoads(false)
    }



    private fun setOnclickListener() {
        findViewById<View>(R.id.reBack).setOnClickListener(this)
        imgBtn!!.setOnClickListener(this)
        imgBtn!!.setOnTouchListener(MyOnTouchListener())

        // Every check change toggles the torch, so the checkbox and isFlashing stay paired only as
        // long as both start unchecked.
        cbLight!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                switchFlash()
            }
        })
    }

    /**
     * 拍照按钮按下时的高亮效果
     */
    inner class MyOnTouchListener : View.OnTouchListener {
        /**
         * A 4x5 ColorMatrix: red, green and blue are each multiplied by 2 with an offset of 2
         * while alpha is unchanged, and BT_NOT_SELECTED is the identity that restores the
         * drawable.
         */
        val BT_SELECTED = floatArrayOf(2f, 0f, 0f, 0f, 2f,
                0f, 2f, 0f, 0f, 2f,
                0f, 0f, 2f, 0f, 2f,
                0f, 0f, 0f, 1f, 0f)
        val BT_NOT_SELECTED = floatArrayOf(1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f)

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                view.background.colorFilter = ColorMatrixColorFilter(BT_SELECTED)
                view.background = view.background
            } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.background.colorFilter = ColorMatrixColorFilter(BT_NOT_SELECTED)
                view.background = view.background
            }
            // Returning false leaves the event unconsumed, so the click still reaches onClick and
            // starts takePhoto.
            return false
        }
    }


    /**
     * 闪光灯打开关闭
     */
    private fun switchFlash() {
        isFlashing = !isFlashing
        try {
            val parameters = mCamera!!.parameters
            // Torch mode keeps the light on continuously rather than firing once per shot; a
            // device without flash support throws here, and the toast is shown.
            parameters.flashMode = if (isFlashing) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            mCamera!!.parameters = parameters
        } catch (e: Exception) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show()
        }
    }

    //打开相机
    override fun onResume() {
        super.onResume()
        // Camera.open throws if another client holds the camera, which is why onPause always
        // releases it; a new preview view is created and attached on every resume.
        mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
        preview = CameraPreview(this, mCamera)
        fraCameraLayout!!.addView(preview)
        setAutoFocus(preview!!)
    }

    override fun onPause() {
        super.onPause()
        releaseCamera()
    }

    private fun releaseCamera() {
        if (preview != null) {
            preview!!.stopCamera()
            // The preview is detached and dropped so that the next onResume can add a fresh one
            // without stacking views in the frame layout.
            fraCameraLayout!!.removeView(preview)
            preview = null
        }
        if (mCamera != null) {
            mCamera!!.release()
            mCamera = null
        }
    }

    /**
     * 设置自动对焦的点
     * @param preview
     */
    private fun setAutoFocus(preview: CameraPreview) {
        // Focus is aimed at the centre of the scan frame; with the sizes above on a
        // 1080-pixel-wide screen this is x = 540, y = 540 + 270 = 810.
        val x = mScreenWidth / 2
        val y = mRectTop + mRectHeight / 2
        Log.d("cxd","setAutoFocus --->>> x = $x,y = $y")
        preview.setAutoFoucusRect(x, y)
    }



    override fun onClick(view: View) {
        when (view.id) {
            R.id.reBack -> {
                finish()
            }
            R.id.imgBtn -> {
                takePhoto()
            }
        }
    }


    /**
     * 读取图片属性：旋转的角度
     * @param data 图片字节
     * @return degree旋转的角度
     */
    @Throws(IOException::class)
    fun getPictureDegree(data: ByteArray): Int {
        var degree = 0
        // The ExifInterface constructor that takes an InputStream exists only from API 24, so
        // older versions always get 0 here and pictureAction uses its own width-versus-height rule
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val bais = ByteArrayInputStream(data)
            val exifInterface = ExifInterface(bais)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        }
        return degree
    }

    private fun rotaingImageView(angle: Int, bitmap: Bitmap): Bitmap {
        //旋转图片
        val m = Matrix()
        // Rotation is about the origin, and createBitmap fits the result into a new bitmap, so 90
        // or 270 degrees swaps the sides: 4032x3024 becomes 3024x4032.
        m.postRotate(angle.toFloat())
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }


    private fun takePhoto(){
        // The shutter stays disabled until message 101 (failure) or 102 (page closed) re-enables
        // it, which blocks a second takePicture while one is in progress.
        imgBtn!!.isClickable = false
        mCamera!!.takePicture(null,null, null, object : Camera.PictureCallback {
            override fun onPictureTaken(bs: ByteArray?, camera: Camera?) {
                // The preview is left stopped after a shot; it resumes only when message 102
                // reopens the camera.
                mCamera!!.stopPreview()
                preview!!.stopAutoFocus()
                pictureAction(bs!!)

            }})
    }

    fun saveJpeg(bm: Bitmap?) {
        L.d("cxd", "saveJpeg w: "+bm!!.width+" x "+bm.height)
        // The Base64 text travels through the PictureUtils singleton instead of the Message, and
        // the handler reads it back for code 100.
        val base64String = BitmapUtil.bitmapToBase64(bm)
        val pictureUtils = PictureUtils.getInstance()
        pictureUtils.base64Result = base64String
        sendMessage(100)


    }

    /**
     * 图片处理的算法
     * 大体是：获取拍摄的原始图片，计算图片的尺寸（适配旋转的角度），
     * 再计算出裁剪的位置，进行裁剪，压缩后转成base64交给网页
     * @param data 图片的字节
     */
    private fun pictureAction(data: ByteArray) {

        // This holds the activity monitor, the same lock that the @Synchronized releaseBitmap
        // takes, so a capture and onDestroy cannot recycle mBitmap at the same time.
        Thread(Runnable { synchronized(this@MoveCarCameraActivtity) {
            var westBitmap: Bitmap? = null
            var cBitmap: Bitmap? = null
            var rotaBitmap: Bitmap? = null
            try {
                releaseBitmap()
                if (data != null) {
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                }
                val width: Int
                val height: Int
                // From API 24 the rotation comes from the EXIF orientation and is applied only
                // when it is non-zero. Before that, any landscape bitmap is turned 90 degrees so
                // the crop is always taken from a portrait image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //获取图片的旋转角度
                    val deagree = getPictureDegree(data)
                    L.d("cxd", "deagree = $deagree")
                    //旋转图片
                    rotaBitmap = if (deagree > 0) rotaingImageView(deagree, mBitmap!!) else null
                } else {
                    width = mBitmap!!.width
                    height = mBitmap!!.height
                    if (width > height) {
                        rotaBitmap = rotaingImageView(90, mBitmap!!)
                    }
                }

                L.d("cxd", "mBitmap.width:  " + mBitmap!!.width)
                L.d("cxd", "mBitmap.height:  " + mBitmap!!.height)
                L.d("cxd", "mScreenWidth:  $mScreenWidth")
                L.d("cxd", "mScreenHeight:  $mScreenHeight")

                // The crop coordinates are computed on the rotated bitmap when one exists,
                // otherwise on the decoded original.
                var imageW = mBitmap!!.width
                var imageH = mBitmap!!.height
                if (rotaBitmap != null) {
                    imageW = rotaBitmap.width
                    imageH = rotaBitmap.height
                }
                L.d("cxd", "imageW:  $imageW")
                L.d("cxd", "imageH:  $imageH")
                //裁剪区域在屏幕上的尺寸和左上角位置
                val rectW = mRectWidth
                val rectH = mRectHeight
                L.d("cxd", "rectW:  $rectW")
                L.d("cxd", "rectH:  $rectH")
                val rectTop = mRectTop
                val rectLeft = (mScreenWidth - rectW) / 2
                L.d("cxd", "rectTop:  $rectTop")
                L.d("cxd", "rectLeft:  $rectLeft")
                //计算对应x，y，w，h在原图中的位置和宽高
                val ccW = imageW * 1.0 / mScreenWidth
                val ccH = imageH * 1.0 / mScreenHeight
                L.d("cxd", "ccW:  $ccW")
                L.d("cxd", "ccH:  $ccH")
                val x = (rectLeft * ccW).toInt()
                val y = (rectTop * ccH).toInt()
                var w = (rectW * ccW).toInt()
                var h = (rectH * ccH).toInt()

                //---------------------------------------------------------
                //高度优先取宽度的9/16（16：9的比例），
                //若这样会超出图片底部，则按扫描框高度换算到原图
                //---------------------------------------------------------
                val tempH = 9 * w / 16
                if (tempH + y >= imageH) {
                    h = (rectH * ccH).toInt()
                }else{
                    h = tempH
                }

                Log.d("cxd", "w:  " + w + ",duibi = "+(9*w/16+y))
                L.d("cxd", "h:  $h")
                L.d("cxd", "leftMargin:  $x")
                L.d("cxd", "topMargin:  $y")
                L.d("cxd", "w + leftMargin:  " + (w+x))
                L.d("cxd", "h + topMargin:  " + (h+y))
                L.d("cxd", "leftMargin:  $x topMargin: $y ; w: $w ; h: $h")

                //裁剪出扫描框区域
                cBitmap = if (rotaBitmap != null) Bitmap.createBitmap(rotaBitmap, x, y, w, h) else Bitmap.createBitmap(mBitmap!!, x, y, w, h)

                if (cBitmap != null) {
                    westBitmap = BitmapUtil.compressBitmapByMatrix(cBitmap, 200, Bitmap.CompressFormat.JPEG)
                    saveJpeg(westBitmap)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                L.d("cxd", "cxxxxxxxxxxxxxxxxxxxxxxxxxxxx xxxx e " + ex.message)
                // Any failure in decoding, rotation or cropping ends here; it only re-enables the
                // shutter and leaves the preview stopped.
                sendMessage(101)
            } finally {
                // The intermediate bitmaps are recycled once the Base64 string exists, while
                // mBitmap is kept until the next releaseBitmap.
                if (westBitmap != null) {
                    if (westBitmap.isRecycled == false) {
                        westBitmap.recycle()
                    }
                }
                if (cBitmap != null) {
                    if (cBitmap.isRecycled == false) {
                        cBitmap.recycle()
                    }
                }
                if (rotaBitmap != null) {
                    if (rotaBitmap.isRecycled == false) {
                        rotaBitmap.recycle()
                    }
                }

                Runtime.getRuntime().gc()
            }

        } }).start()
    }



    private fun backToMain() {
        val intent = Intent()
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * 发送handler消息
     * @param what
     */
    private fun sendMessage(what: Int) {
        val message = Message()
        message.what = what
        plateCameraHandler.sendMessage(message)
    }




    inner class PlateCameraHandler(activity: MoveCarCameraActivtity) : WeakHandler<MoveCarCameraActivtity>(activity) {


        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Success: the web layer is shown over the camera and the photo goes to the page;
                // the shutter stays disabled until the page sends hideWeb.
                100 -> {
                    mWebViewRoot!!.visibility = View.VISIBLE
                    val base64Result = PictureUtils.getInstance().base64Result
                    sendMsgToH5(base64Result)
                }
                101 -> {
                    owner!!.imgBtn!!.isClickable = true
                }
                // The page is finished with the photo: the web layer is hidden, the shutter is
                // re-enabled, and the camera is released and reopened by calling onResume
                // directly, which restarts the stopped preview.
                102 -> {
                    owner!!.imgBtn!!.isClickable = true
                    mWebViewRoot!!.visibility = View.GONE
                    releaseCamera()
                    onResume()
                }
            }
        }
    }

   

    /**
     * 发送数据给HTML
     *
     */
    private fun sendMsgToH5(msg: String) {
        // The Base64 text is inserted between single quotes as the second argument of the page
        // function getValFromApp, with "photograph" as the first.
        val javascript = "javascript:getValFromApp('photograph','$msg')"
        mWebView!!.loadUrl(javascript)
    }






    override fun onDestroy() {
        super.onDestroy()
        // The camera is released here as well, in case onPause did not run, and the last full
        // photo is freed.
        if(preview != null){
            preview!!.stopCamera()
        }
        if (mCamera != null) {
            mCamera!!.release()
            mCamera = null
        }
        releaseBitmap()

    }


    /*******************************
     * release bitmap resource
     *******************************/
    @Synchronized
    private fun releaseBitmap() {
        // Recycling is skipped when the bitmap is already recycled, and in that case the field
        // also keeps its reference.
        if (mBitmap != null) {
            if (mBitmap!!.isRecycled == false) {
                Log.d("cxd", "releaseBitmap *** ")
                mBitmap!!.recycle()
                mBitmap = null
            }
        }
    }

    /**
     * 外部webview交互
     */
    inner class JsInterface(private  val mContext: Context) {
        @JavascriptInterface
        fun sendMsgToApp(msg: String) {
            L.d("TAG", "JsInterface sendMsgToApp: $msg")
            // Called on the bridge thread; messages are ignored unless the page currently loaded
            // has the same origin as the starting URL.
            if (!isH5Origin(mPageUrl)) {
                return
            }
            if (StringUtils.isEquals(msg,"logOut")) {
                // Logout is announced only as a local broadcast inside the app, under a fixed
                // action string.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("com.galsatix.jslife.logout"))
            }else if (StringUtils.isEquals(msg,"hideWeb")){
                // hideWeb is not handled on this thread; it is posted to the handler so that views
                // and the camera are changed through handleMessage.
                sendMessage(102);
            }
        }
    }

    private fun pageStartAction(){
        // Both globals, window.appData and window.USERINFO, are injected again on each page start
        // and finish, so a page reload still finds them.
        setJfw3Window()
        setWindowObj()
    }

    private fun isH5Origin(url: String?): Boolean {
        val base = mH5Uri ?: return false
        if (url == null || base.host == null) return false
        val target = Uri.parse(url)
        return base.scheme.equals(target.scheme, true) &&
                base.host.equals(target.host, true) &&
                base.port == target.port
    }

    private fun setWindowObj() {
        val json = JSONObject()
        val jsonUser = JSONObject()

        // A JSONException leaves a partly filled object, and that partial object is still injected
        // below.
        try {
            jsonUser.put("USER_ID", UserComConfig.getUserId(this))
            jsonUser.put("TOKEN", UserComConfig.getUserToken(this))
            jsonUser.put("h5Source", "APP")
            jsonUser.put("TEL", UserComConfig.getPersonPhone(this))
            jsonUser.put("clientId", UserComConfig.getClientCID(this))
            jsonUser.put("accountNo", UserComConfig.getUserAccount(this))
            jsonUser.put("isMasterAcct", UserComConfig.getIsMasterAcct(this))
            json.put("USER",jsonUser)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The result callback is empty, so the script's return value is ignored.
        mWebView!!.evaluateJavascript("javascript:window.USERINFO=$json",
            ValueCallback<String> {
            }
        )
    }


    private fun setJfw3Window() {
        val json = JSONObject()
        val userOnj = JSONObject()
        val jsonUser = JSONObject()

        try {
            jsonUser.put("USER_ID", UserComConfig.getUserId(this))
            jsonUser.put("TOKEN", UserComConfig.getUserToken(this))
            jsonUser.put("h5Source", "APP")
            jsonUser.put("TEL", UserComConfig.getPersonPhone(this))
            jsonUser.put("clientId", UserComConfig.getClientCID(this))
            jsonUser.put("accountNo", UserComConfig.getUserAccount(this))
            jsonUser.put("isMasterAcct", UserComConfig.getIsMasterAcct(this))
            userOnj.put("USER",jsonUser)
            // A missing current tree yields an empty object and a missing list an empty array, so
            // the page always receives orgObj and orgList.
            val orgObj : ProjectTree? = ProjectManager.getInstance().currentTree
            var treeObj = JSONObject()
            if (orgObj != null) treeObj = getTreeObj(orgObj)
            val listTree = ProjectManager.getInstance().orgListTree
            var listTreeObj = JSONArray()
            if (listTree != null) listTreeObj = getTreeObjList(listTree)

            json.put("userInfo", userOnj)
            json.put("orgObj",treeObj)
            json.put("orgList",listTreeObj)
            json.put("mediaId",UserComConfig.getUserMediaId(this))
            json.put("appVersion",SystemUtils.getAppVersion(this))
            // startTime and endTime are the bounds of the current day as computed by DateUtil,
            // each from a separate Date().
            json.put("startTime",DateUtil.getStartOfDay(Date()))
            json.put("endTime",DateUtil.getEndOfDay(Date()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mWebView!!.evaluateJavascript("javascript:window.appData=$json", ValueCallback<String> { value -> })
    }

    /**
     * Converts a tree node recursively; children and subsystems are always present as arrays,
     * empty when the node has none, and an exception returns the fields filled so far.
     */
    private fun getTreeObj(orgObj: ProjectTree): JSONObject {
        val jsonTreeObj = JSONObject()
        try {
            jsonTreeObj.put("name",orgObj.name)
            jsonTreeObj.put("type",orgObj.type)
            jsonTreeObj.put("code",orgObj.code)
            jsonTreeObj.put("parentCode",orgObj.parentCode)
            val treeList = JSONArray()
            if (ListUtils.isNotEmpty(orgObj.children)) {
                for (onj in orgObj.children) {
                    treeList.put(getTreeObj(onj))
                }
            }
            jsonTreeObj.put("children", treeList)
            val subsystems = JSONArray()
            if (ListUtils.isNotEmpty(orgObj.subsystems)) {
                for (onj in orgObj.subsystems) {
                    subsystems.put(getTreeObj(onj))
                }
            }
            jsonTreeObj.put("subsystems",subsystems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonTreeObj
    }


    private fun getTreeObjList(listTree: List<ProjectTree>): JSONArray{
        val jsonArray = JSONArray()
        if (ListUtils.isNotEmpty(listTree)) {
            for (i in listTree.indices) {
                val listObj = listTree[i]
                jsonArray.put(getTreeObj(listObj))
            }
        }
        return jsonArray
    }


    inner class SentryBoxWebViewClient constructor() : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // The URL is recorded before the origin check, so the bridge judges the page that is
            // currently loading.
            mPageUrl = url
            if (isH5Origin(url)) {
                pageStartAction()
            }
        }
        override fun onPageFinished(view: WebView, url: String) {
            L.d("TAG"," onPageFinished 设定加载结束的操作 ********************* 222 url = "  + url);
            if (isH5Origin(url)) {
                pageStartAction()
            }
        }

        override fun onReceivedError(
                webView: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
        ) {
            L.d("TAG"," onReceivedError 设定加载返回错误的操作 ********************* ");
            super.onReceivedError(webView, errorCode, description, failingUrl)
        }


        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling refuses any page with a certificate error, so it does not load.
            handler.cancel()
            L.d("TAG"," onReceivedSslError 设定加载返回错误的操作 ********************* ");
        }


        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            L.d("TAG", " shouldOverrideUrlLoading url " + url)

            if (url.startsWith("tel:")) {
                val call =
                        Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("//", "")))
                startActivity(call)
                return true
            }

            // All other URLs load inside this WebView, and returning true stops the default
            // handling.
            view.loadUrl(url)
            return true
        }
    }

}
