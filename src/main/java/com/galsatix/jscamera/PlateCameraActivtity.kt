/*
 * Runs a plate-photo screen: it opens the back camera while resumed, draws a framing rectangle,
 * and on shutter press decodes the JPEG on a worker thread, rotates it upright, crops the region
 * under the rectangle, scales and re-encodes it under a byte limit, and stores the Base64 text in
 * the PictureUtils singleton. The worker thread reports back only through PlateCameraHandler
 * messages: 100 finishes with RESULT_OK and 101 re-enables the shutter. The rectangle fields set
 * in initView are shared by the drawn overlay, the focus point and the crop arithmetic, so they
 * must stay in step. Permission checks happen in the startMe entry points before the activity is
 * launched.
 */
package com.galsatix.jscamera

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.hardware.Camera
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode

import protocol.UserComConfig

import util.BitmapUtil
import log.L
import util.PermissionUtil
import util.ScreenUtils
import util.StringUtils
import util.WeakHandler

import widget.CameraGuideDialog
import widget.DrawImageView
import widget.JSDialog

/**
 * 车牌拍照页面
 */
class PlateCameraActivtity : Activity(), View.OnClickListener {
    private var mCamera: Camera? = null
    private var mScreenHeight = 0
    private var mScreenWidth = 0
    /**
     * Both rectangle defaults are overwritten with dp-based sizes in initView before any crop uses
     * them.
     */
    private var mRectWidth = 750//裁剪下来的宽度
    private var mRectHeight = 300//裁剪下来的高度
    private var mRectTop = 0
    private var fraCameraLayout: FrameLayout? = null
    private var imgBtn: ImageButton? = null
    private var cbLight: CheckBox? = null
    private var tvTitle: TextView? = null
    private var mBitmap: Bitmap? = null
    private var preview: CameraPreview? = null
    private var drawImgView: DrawImageView? = null
    private var isFlashing = false
    private var imageSdCardManager: SdCardManager? = null


    /**
     * Created once per activity and used from the worker thread, so results reach the UI thread as
     * messages instead of direct view calls.
     */
    private val plateCameraHandler = PlateCameraHandler(this)


    companion object {
        // Launches for a result delivered to the fragment; on refusal it opens the app's system
        // settings only when both camera and storage were permanently denied, otherwise it does
        // nothing.
        fun startMe(fragment: Fragment, activity: Activity, requestCode: Int) {
            PermissionUtils.applicationPermissions(activity, object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context) {
                    val intent = Intent(activity, PlateCameraActivtity::class.java)
                    fragment.startActivityForResult(intent, requestCode)
                }

                override fun onFailed(context: Context) {
                    //申请权限失败
                    if (AndPermission.hasAlwaysDeniedPermission(context, *Permission.Group.CAMERA) && AndPermission.hasAlwaysDeniedPermission(context, *Permission.Group.STORAGE)) {
                        AndPermission.with(context)
                            .runtime()
                            .setting()
                            .start()
                    }
                }
            }, Permission.Group.STORAGE, Permission.Group.CAMERA)
        }

        // Launches for a result delivered to the activity, passing the title and whether the
        // first-run guide may show; only the camera group is requested here.
        fun startMe(activity: Activity, title: String, isPreDialog: Boolean, resultCode: Int) {
            PermissionUtils.applicationPermissions(activity, object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context) {
                    val intent = Intent(activity, PlateCameraActivtity::class.java)
                    intent.putExtra("isPreDialog", isPreDialog)
                    intent.putExtra("title", title)
                    activity.startActivityForResult(intent, resultCode)
                }

                override fun onFailed(context: Context) {
                    // Only a permanent denial offers the settings dialog; an ordinary refusal
                    // leaves the caller's screen as it was.
                    if (AndPermission.hasAlwaysDeniedPermission(context, *Permission.Group.CAMERA)) {
                        JSDialog.Builder(activity)
                            .setTitle("应用缺少相机权限，是否进入系统设置？")
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                    AndPermission.with(context)
                                        .runtime()
                                        .setting()
                                        .start()
                                }

                            })
                            .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                }
                            })
                            .create()
                            .show()
                    }
                }
            }, Permission.Group.CAMERA)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plate_camera)
        //转到设置界面去开启权限
        PermissionUtil.showCameraPermissionDialog(this@PlateCameraActivtity)
        // initView must run before setOnclickListener, which dereferences imgBtn and cbLight that
        // initView finds.
        setStatusBarHeight()
        initView()
        setOnclickListener()

    }


    /**
     * 设置实际状态栏高度
     */
    fun setStatusBarHeight() {
        val viewStatusTitle = findViewById<View>(R.id.viewStatusTitle)
        // The status bar placeholder is optional in the layout; when present it is made visible
        // and sized to the real status bar height.
        viewStatusTitle?.let {
            it.visibility = View.VISIBLE
            val heightPx: Int = ScreenUtils.getStatusBarHeight(this)
            it.layoutParams.height = heightPx
        }
    }


    private fun initView() {
        fraCameraLayout = findViewById(R.id.fraCameraLayout)
        drawImgView = findViewById(R.id.drawImgView)
        imgBtn = findViewById(R.id.imgBtn)
        cbLight = findViewById(R.id.cbLight)
        tvTitle = findViewById(R.id.tvTitle)
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mScreenWidth = wm.defaultDisplay.width
        mScreenHeight = wm.defaultDisplay.height
        // These pixel values drive both the overlay and the crop in pictureAction; for example at
        // density 3 the rectangle is 960 x 540 px with its top 540 px down.
        mRectWidth = ScreenUtils.dip2px(this@PlateCameraActivtity, 320f)
        mRectHeight = ScreenUtils.dip2px(this@PlateCameraActivtity, 180f) // 16：9的比例
        mRectTop = ScreenUtils.dip2px(this@PlateCameraActivtity, 180f)
        drawImgView!!.setRectSize(mRectWidth, mRectHeight, mRectTop)
        drawImgView!!.draw(Canvas())
        val title = intent.getStringExtra("title")
        // Defaults to true, so the guide is allowed unless a caller passes false.
        val isPreDialog = intent.getBooleanExtra("isPreDialog", true)
        if (StringUtils.isNotEmpty(title)) {
            tvTitle!!.text = title
        }
        // The guide is shown at most once: the saved flag makes isShowCameraGuide true on later
        // launches.
        if (!UserComConfig.isShowCameraGuide(this@PlateCameraActivtity) && isPreDialog) {
            val guideDialog = CameraGuideDialog.Builder(this@PlateCameraActivtity).onCreate()
            guideDialog.show()
            UserComConfig.saveCamareGuide(this@PlateCameraActivtity, true)
        }
    }


    private fun setOnclickListener() {
        findViewById<View>(R.id.reBack)?.setOnClickListener(this)
        imgBtn!!.setOnClickListener(this)
        imgBtn!!.setOnTouchListener(MyOnTouchListener())
        // Any check change toggles the torch; the checked state itself is not read.
        cbLight!!.setOnCheckedChangeListener { buttonView, isChecked ->
            switchFlash()
        }
    }

    private fun switchFlash() {
        // The flag is flipped before the camera call, so it alternates with each checkbox change
        // regardless of whether the parameters apply.
        isFlashing = !isFlashing
        try {
            val parameters = mCamera!!.parameters
            parameters.flashMode = if (isFlashing) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            mCamera!!.parameters = parameters
        } catch (e: Exception) {
            Toast.makeText(this@PlateCameraActivtity, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // A camera and preview are created on every resume and torn down in onPause, so mCamera is
        // only usable between these two callbacks.
        mCamera = Camera.open(0)
        preview = CameraPreview(this@PlateCameraActivtity, mCamera)
        fraCameraLayout!!.addView(preview)
        // Focus is requested at the rectangle's centre once the preview is attached.
        setAutoFocus(preview!!)
    }

    override fun onPause() {
        super.onPause()
        // Clearing preview and mCamera here lets onResume build fresh ones; the null check also
        // keeps a second pause from touching a removed view.
        if (preview != null) {
            preview!!.stopCamera()
            fraCameraLayout!!.removeView(preview)
            preview = null
            mCamera = null
        }
    }


    private fun setAutoFocus(preview: CameraPreview) {
        val x = mScreenWidth / 2
        // Vertical centre of the framing rectangle, e.g. top 540 and height 540 give y = 810,
        // while x is the screen's horizontal centre.
        val y = mRectTop + mRectHeight / 2
        Log.d("cxd", "setAutoFocus --->>> x = $x,y = $y")
        preview.setAutoFoucusRect(x, y)
    }


    inner class MyOnTouchListener : View.OnTouchListener {
        /**
         * Colour matrices in ColorMatrix's 4 x 5 layout: the pressed one doubles each RGB channel
         * and adds an offset, lightening the button, and the other is the identity, restoring its
         * normal look.
         */
        val BT_SELECTED = floatArrayOf(2f, 0f, 0f, 0f, 2f, 0f, 2f, 0f, 0f, 2f, 0f, 0f, 2f, 0f, 2f, 0f, 0f, 0f, 1f, 0f)
        val BT_NOT_SELECTED = floatArrayOf(1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.background.setColorFilter(ColorMatrixColorFilter(BT_SELECTED))
                // Reassigning the same drawable makes the view pick up the new filter.
                v.background = v.background
            } else if (event.action == MotionEvent.ACTION_UP) {
                v.background.setColorFilter(ColorMatrixColorFilter(BT_NOT_SELECTED))
                v.background = v.background
            }
            // Returning false leaves the event unconsumed so the OnClickListener still receives
            // the click and takes the photo.
            return false
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.reBack -> {
                finish()
            }
            R.id.imgBtn -> {
                takePhoto()
            }
            else -> {}
        }
    }

    @Throws(IOException::class)
    fun getPictureDegree(data: ByteArray): Int {
        var degree = 0
        var orientation = ExifInterface.ORIENTATION_NORMAL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 从指定的JPEG字节读取EXIF数据
            val inputstream = ByteArrayInputStream(data)
            val exifInterface = ExifInterface(inputstream)
            // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        }
        return degree
    }

    /**
     * 旋转方法
     */
    private fun rotaingImageView(angle: Int,
                                 bitmap: Bitmap): Bitmap {
        // Rotation is applied through the matrix, so a 90 or 270 degree turn swaps the bitmap's
        // width and height.
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        /* 旋转图片 动作 */
        val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true)
        return resizedBitmap
    }

    private fun takePhoto() {
        // The shutter stays disabled until the handler receives 101 after a failure; on success
        // the activity finishes instead.
        imgBtn!!.isClickable = false
        // Only the JPEG callback is given, so the bytes passed on are compressed JPEG data.
        mCamera!!.takePicture(null, null, null) { data, arg1 ->
            mCamera!!.stopPreview()
            // Preview and autofocus are stopped so the frame stays frozen while the worker thread
            // processes the shot.
            preview!!.stopAutoFocus()
            pictureAction(data)
        }
    }

    /**
     * The image travels back as Base64 in the PictureUtils singleton; the intent set by backToMain
     * carries no extras.
     */
    fun saveJpeg(bm: Bitmap?) {
        L.d("cxd", "saveJpeg w: " + bm!!.width + " x " + bm.height)
        val bitmapBase64 = BitmapUtil.bitmapToBase64(bm)
        val cetPictureUtils = PictureUtils.getInstance()
        cetPictureUtils.base64Result = bitmapBase64
        // Sent from the worker thread; the handler turns it into backToMain on the UI thread.
        sendMessage(100)

    }

    private fun saveImage(bitmap: Bitmap, fileName: String) {
        //SdManager 初始化 ，参数依次为 上下文 、 期望创建的文件名、期望读取的MimeType类型
        // 文件名表宗最终保存成为的文件名，例如 IMG_20190306_170315.png
        // 媒体类型表示 创建完成后文件所具备的特殊属性 ==》 "image/jpeg" 、"audio/mp3"、"text/plain"、"audio/wav"....
        // 媒体类型
        val contentType = "image/jpeg"
        // A new manager is made per call and kept in imageSdCardManager, so only the most recent
        // save is held.
        val sdCardManager = SdCardManager(this@PlateCameraActivtity, "test_image.png", contentType)
        //把创建得到的文件保存起来，便于媒体文件的自定义资源扫描刷新。
        imageSdCardManager = sdCardManager
        imageSdCardManager?.saveMediaToSdCard(bitmap, fileName)
    }


    @Throws(IOException::class)
    private fun saveBitmap(bitmap: Bitmap, name: String, context: Context) {
        // Android Q 及以上使用应用专属目录
        val path: String
        // From Android Q the app-specific external directory is used instead of the shared storage
        // root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = context.getExternalFilesDir(null)!!.absolutePath
        } else {
            path = Environment.getExternalStorageDirectory().absolutePath
        }
        // The file is named after the name argument with a .PNG suffix and any existing file with
        // that name is deleted first, so each call replaces the previous one.
        val file = File("$path/$name.PNG")
        if (file.exists()) {
            file.delete()
        }

        try {
            val out = FileOutputStream(file)
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush()
                out.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     *对onPictureTaken方法返回的字节数组做处理
     */
    private fun pictureAction(data: ByteArray) {
        // All decoding, cropping and encoding run off the UI thread; its outcome reaches the UI
        // only through sendMessage.
        val thread = Thread(Runnable {
            //压缩后的bitmap
            var compressImageBitmap: Bitmap? = null
            //裁剪后的bitmap
            var cachBtimap: Bitmap? = null
            //旋转后的bitmap
            var rotaingImageView: Bitmap? = null

            try {
                // Frees the bitmap of a previous shot before decoding a new one; mBitmap itself
                // then lives until the next shot or onDestroy.
                releaseBitmap()
                mBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val deagree = getPictureDegree(data)
                    L.d("cxd", "deagree = $deagree")
                    if (deagree > 0) {
                        rotaingImageView = rotaingImageView(deagree, mBitmap!!)
                    }
                } else {
                    // Without EXIF support a landscape decode is assumed to be sideways and turned
                    // 90 degrees.
                    if (mBitmap!!.width > mBitmap!!.height) {
                        rotaingImageView = rotaingImageView(90, mBitmap!!)
                    }
                }
                //由于画面在镜头中显示的有点大，然后取得中间位置的图片，进行相应的裁切和解码
                L.d("cxd", "mBitmap.width:  " + mBitmap!!.width)
                L.d("cxd", "mBitmap.height:  " + mBitmap!!.height)
                L.d("cxd", "mScreenWidth:  $mScreenWidth")
                L.d("cxd", "mScreenHeight:  $mScreenHeight")
                // Dimensions of the upright image, the rotated copy when one was made, since the
                // crop is cut from that image.
                val imageW = if (rotaingImageView != null) rotaingImageView.width else mBitmap!!.width
                val imageH = if (rotaingImageView != null) rotaingImageView.height else mBitmap!!.height
                L.d("cxd", "imageW:  $imageW")
                L.d("cxd", "imageH:  $imageH")
                val rectW: Int = mRectWidth
                val rectH: Int = mRectHeight
                L.d("cxd", "rectW:  $rectW")
                L.d("cxd", "rectH:  $rectH")
                val rectTop: Int = mRectTop
                // The rectangle is horizontally centred on screen, e.g. (1080 - 960) / 2 = 60.
                val rectLeft = (mScreenWidth - rectW) / 2
                L.d("cxd", "rectTop:  $rectTop")
                L.d("cxd", "rectLeft:  $rectLeft")
                // Screen-to-image scale factors, e.g. a 3000 x 4000 image on a 1080 x 1920 screen
                // gives ccW 2.778 and ccH 2.083.
                var ccW = imageW * 1.0 / mScreenWidth
                var ccH = imageH * 1.0 / mScreenHeight
                L.d("cxd", "ccW:  $ccW")
                L.d("cxd", "ccH:  $ccH")

                // With those numbers w = 2666, topMargin = 1125 and h starts at 1125.
                val w = (rectW * ccW).toInt()
                val topMargin = (rectTop * ccH).toInt()
                var h = (rectH * ccH).toInt()
                // When a 16:9 crop still fits above the image bottom the height is forced to that
                // ratio: 2666 * 9 / 16 = 1499 and 1499 + 1125 < 4000, so h becomes 1499.
                if (w * 9 / 16 + topMargin < imageH) {
                    h = w * 9 / 16
                }
                // Here 60 * 2.778 gives 166, so the crop spans x 166 to 2832 and y 1125 to 2624.
                val leftMargin = (rectLeft * ccW).toInt()
                L.d("cxd", "w:  $w,duibi = ${w * 9 / 16 + topMargin}")
                L.d("cxd", "h:  $h")
                L.d("cxd", "leftMargin:  $leftMargin")
                L.d("cxd", "topMargin:  $topMargin")
                L.d("cxd", "w + leftMargin:  " + (w + leftMargin))
                L.d("cxd", "h + topMargin:  " + (h + topMargin))
                L.d("cxd", "leftMargin:  $leftMargin topMargin: $topMargin ; w: $w ; h: $h")

                // createBitmap throws if the region runs past the image edge; that lands in the
                // catch below, which re-enables the shutter.
                cachBtimap = Bitmap.createBitmap(rotaingImageView ?: mBitmap!!, leftMargin, topMargin, w, h)


                //保存
                saveImage(cachBtimap, "03")
                //压缩
                compressImageBitmap = compressImageBitmap(cachBtimap, 300, Bitmap.CompressFormat.JPEG)
                //保存
                saveImage(compressImageBitmap!!, "04")
                //生成里面流的base64
                saveJpeg(compressImageBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                L.d("cxd", "cxxxxxxxxxxxxxxxxxxxxxxxxxxxx xxxx e " + e.message)
                // Reached for any failure in decoding, rotating, cropping or compressing, and
                // re-enables the shutter after the delay.
                sendMessage(101)
            } finally {
                // Only the temporary bitmaps are recycled here; by this point the Base64 text has
                // already been taken from the compressed one, and mBitmap is left for
                // releaseBitmap.
                if (compressImageBitmap != null) {
                    if (!compressImageBitmap.isRecycled) {
                        compressImageBitmap.recycle()
                    }
                }
                if (cachBtimap != null) {
                    if (!cachBtimap.isRecycled) {
                        cachBtimap.recycle()
                    }
                }
                if (rotaingImageView != null) {
                    if (!rotaingImageView.isRecycled) {
                        rotaingImageView.recycle()
                    }
                }
                System.gc()
            }
        })
        thread.start()
    }

    /***
     * 针对裁剪和压缩过的图片进一步对指定大小的图同进行压缩，其实就是等比压缩
     * @param bitmap: Bitmap,
     * @param size: 要压缩到的目标大小 Int ，单位kb
     * @param format: Bitmap.CompressFormat
     * @return compressImageBitmap: Bitmap
     */
    fun compressImageBitmap(bitmap: Bitmap, size: Int, format: Bitmap.CompressFormat): Bitmap? {
        val baos = ByteArrayOutputStream()
        //图片宽
        val w: Int = bitmap.width
        // Scale factor that makes the width 1280 px, e.g. width 2666 gives about 0.480; widths
        // under 1280 are enlarged.
        var zoom: Float = BigDecimal(1280).divide(BigDecimal(w), 100, RoundingMode.HALF_UP).toFloat()

        /**
         * 当下面while循环压缩时，如果压缩方法传入的Bitmap每次进入的Bitmap都是为上一次生成的Bitmap时，zoom应该永远为1
         */
        //Matrix 矩阵（二维数组） ， 主要的功能是对 图形的转化 ， 如伸缩 ，旋转 ，平移 等操作
        //新建一个矩阵
        val matrix = Matrix()
        //设置图片的 缩放系数 进行图片的缩放操作
        matrix.postScale(zoom, zoom)
        //根据 传入的 现存图片 和 矩阵对图片进行缩放，得到压缩后的图片

        var compressImageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        // The first encoding is at full quality; its byte size decides whether the loop below
        // runs.
        compressImageBitmap.compress(format, 100, baos)


        saveImage(compressImageBitmap, "05")


        var options = 100

        var byteArray = baos.toByteArray()

        val maxSize = size * 1024
        //压缩操作
        L.d("cxd", "byteArray size = " + byteArray.size + ",size * 1024 = " + maxSize + ",zoom = " + zoom)

        // The quality steps down 100, 80, 60, 40, 20, 0 until the encoding is at most size KB (300
        // gives 307200 bytes); options reaching 0 ends it even if still too large.
        while (baos.toByteArray().size > maxSize && options > 0) {
            L.d("cxd", "byteArray 进入了循环 size = " + baos.toByteArray().size)
            //清楚baos 中的所有的内容
            //然后再次进行等比缩放
            val matrix = Matrix()
            // Scale 1 copies the pixels unchanged, so every pass encodes the same scaled pixels
            // and only the quality setting differs between passes.
            zoom = 1f
            matrix.postScale(zoom, zoom)

            //重新赋值，便于 生成的压缩图片 可以继续压缩操作
            var bitmap = Bitmap.createBitmap(compressImageBitmap, 0, 0, compressImageBitmap.width, compressImageBitmap.height, matrix, true)
            baos.reset()//清空baos
            options -= 20//每次都减少20//质量压缩  如果options = 90 质量压缩率为 90%==》 表明压缩掉10%的质量，保存剩余 90%的质量
            bitmap.compress(format, options, baos)
            //压缩好后的图片
            compressImageBitmap = bitmap
            byteArray = baos.toByteArray()
        }
        // The returned bitmap is decoded from the last accepted encoding, so it carries that
        // encoding's quality loss.
        val inputStream = ByteArrayInputStream(byteArray)
        val image = BitmapFactory.decodeStream(inputStream, null, null)
        L.d("cxd", "image.getHeight() = " + image!!.height + " ; image.getWidth() = " + image.width)
        return image
    }


    private fun backToMain() {
        // Sets only RESULT_OK with an empty intent; the caller is expected to read the image from
        // PictureUtils.
        val resultIntent = Intent();
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun sendMessage(what: Int) {
        val message = Message()
        message.what = what
        // Every result message is delayed by 2500 ms before the handler acts on it.
        plateCameraHandler.sendMessageDelayed(message, (5 * 500).toLong())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the camera if onPause has not already done so and frees the last decoded photo.
        if (null != preview) {
            preview!!.stopCamera()
        }
        releaseBitmap()
    }

    private fun releaseBitmap() {
        if (null != mBitmap) {
            // Recycling and clearing together keep this safe to call repeatedly from pictureAction
            // and onDestroy.
            if (!mBitmap!!.isRecycled) {

                Log.d("cxd", "releaseBitmap *** ")

                mBitmap!!.recycle()

                mBitmap = null
            }
        }
    }

    /**
     * 一个弱引用，跟随Activity的生命周期
     */
    inner class PlateCameraHandler(owner: PlateCameraActivtity) : WeakHandler<PlateCameraActivtity>(owner) {

        /**
         * owner is the activity supplied at construction and is used for both outcomes: 100
         * finishes, 101 unlocks the shutter, and other codes are ignored.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    owner.backToMain()
                }
                101 -> {
                    owner.imgBtn!!.isClickable = true
                }
                else -> {

                }
            }
        }
    }

}
