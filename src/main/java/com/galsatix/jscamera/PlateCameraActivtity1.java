/*
 * Runs a full-screen camera capture for a plate photo. A static startMe overload requests storage
 * and camera permissions and launches the screen for a result. onResume opens camera 0 and
 * attaches a CameraPreview focused on the centre of an on-screen scan rectangle, and the shutter
 * button takes a JPEG. The picture callback maps the scan rectangle from screen pixels to picture
 * pixels, crops and compresses that area, and returns it as a Base64 string in the result intent
 * before finishing. mCamera, preview and mBitmap are shared between the lifecycle callbacks and
 * the picture callback, so a capture relies on onResume having run first.
 */
package com.galsatix.jscamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import protocol.UserComConfig;

import util.BitmapUtil;
import log.L;
import util.PermissionUtil;
import util.ScreenUtils;
import util.StringUtils;

import widget.CameraGuideDialog;
import widget.DrawImageView;

public class PlateCameraActivtity1 extends Activity implements View.OnClickListener {

    private DrawImageView drawImgView;
    private ImageButton imgBtn;
    private CheckBox cbLight;
    private TextView tvTitle;
    private int mScreenWidth;//屏幕宽度
    private int mScreenHeight;//屏幕高度
    /**
     * Scan rectangle size and top offset in screen pixels. initView replaces these starting values
     * before any use, and the same three numbers drive the overlay, the focus point and the crop.
     */
    private int mRectWidth = 750;
    private int mRectHeight = 300;
    private int mRectTop = 0;
    /**
     * Full decoded picture from the latest capture; it is released before each new decode and
     * again in onDestroy.
     */
    private Bitmap mBitmap = null;
    private FrameLayout fraCameraLayout;
    /**
     * Torch state as last requested by the checkbox; it is flipped before the camera is asked to
     * change.
     */
    private boolean isFlashing;

    private Camera mCamera;
    private CameraPreview preview;
    /**
     * Blocks a second takePicture while one is pending; it is cleared only in onResume.
     */
    private boolean isTakingPhoto;

    /**
     * Variant for fragments, so the result comes back to the fragment's onActivityResult. It
     * passes no extras, so initView sees no title and isPreDialog defaults to true.
     */
    public static void startMe(Fragment fragment, Activity activity, int requestCode) {
        PermissionUtils.applicationPermissions(activity, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                Intent intent = new Intent(activity, PlateCameraActivtity1.class);
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFailed(Context context) {
                // Opens the app settings only when both camera and storage are permanently denied;
                // any other refusal just leaves the screen unopened.
                if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.CAMERA) &&
                        AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
                    AndPermission.with(context).runtime().setting().start();
                }
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }


    /**
     * Variant for activities that also passes the title text and whether the first-use guide
     * dialog may be shown.
     */
    public static void startMe(Activity activity, String title, boolean isPreDialog,
                               int requestCode) {

        PermissionUtils.applicationPermissions(activity, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                Intent intent = new Intent(activity, PlateCameraActivtity1.class);
                intent.putExtra("isPreDialog", isPreDialog);
                intent.putExtra("title", title);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFailed(Context context) {
                if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.CAMERA) &&
                        AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
                    AndPermission.with(context).runtime().setting().start();
                }
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);


    }


    /**
     * Order matters here: the layout must be set before setStatusBarHeight and initView look up
     * views, and initView must assign imgBtn and cbLight before setOnclickListener attaches to
     * them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_plate_camera);
        PermissionUtil.showCameraPermissionDialog(PlateCameraActivtity1.this);
        setStatusBarHeight();
        initView();
        setOnclickListener();
    }

    /**
     * Sizes the optional status-bar spacer to the system status bar height. Layouts without
     * viewStatusTitle are left alone.
     */
    public void setStatusBarHeight() {
        View view = findViewById(R.id.viewStatusTitle);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.getLayoutParams().height = ScreenUtils.getStatusBarHeight(PlateCameraActivtity1.this);
        }
    }

    private void initView() {
        fraCameraLayout = findViewById(R.id.fraCameraLayout);

        drawImgView = findViewById(R.id.drawImgView);
        imgBtn = findViewById(R.id.imgBtn);
        cbLight = findViewById(R.id.cbLight);
        tvTitle = findViewById(R.id.tvTitle);

        WindowManager wManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Full display size in pixels; takePhoto divides the picture size by these values to scale
        // the scan rectangle.
        mScreenWidth = wManager.getDefaultDisplay().getWidth();
        mScreenHeight = wManager.getDefaultDisplay().getHeight();

        // 设置扫描框大小
        mRectWidth = ScreenUtils.dip2px(this, 320);
        mRectHeight = ScreenUtils.dip2px(this, 180);
        mRectTop = ScreenUtils.dip2px(this, 180);
        // The overlay gets the same width, height and top that takePhoto later crops with, so the
        // framed area on screen is the area cut out.
        drawImgView.setRectSize(mRectWidth, mRectHeight, mRectTop);
        Canvas canvas = new Canvas();
        drawImgView.draw(canvas);
        String title = getIntent().getStringExtra("title");
        // Defaults to true, so callers that pass no extra still allow the guide.
        boolean isPreDialog = getIntent().getBooleanExtra("isPreDialog", true);
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        // The guide appears at most once: the stored flag must be unset and the caller must allow
        // it, and the flag is saved right after showing.
        if(!UserComConfig.isShowCameraGuide(PlateCameraActivtity1.this) && isPreDialog){
            new CameraGuideDialog.Builder( PlateCameraActivtity1.this).onCreate().show();
            UserComConfig.saveCamareGuide(this, true);
        }
    }


    private void setOnclickListener() {
        findViewById(R.id.reBack).setOnClickListener(this);
        imgBtn.setOnClickListener(this);//拍照
        imgBtn.setOnTouchListener(new MyOnTouchListener());
        // A change in either direction calls switchFlash, which flips its own flag rather than
        // reading isChecked.
        cbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchFlash();
            }
        });
    }

    /**
     * 开关闪光灯
     */
    private void switchFlash() {
        // Flipping first means the mode below comes from the new state: off becomes torch, and
        // torch becomes off.
        isFlashing = !isFlashing;
        try {
            Camera.Parameters params = mCamera.getParameters();
            params.setFlashMode(isFlashing ? Camera.Parameters.FLASH_MODE_TORCH
                    : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(params);
        } catch (Exception e) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A fresh camera and preview are created on each resume, because onPause stops the camera
        // and drops both references.
        mCamera = Camera.open(0);
        // Cleared here so a capture can be taken again after returning to the screen.
        isTakingPhoto = false;
        preview = new CameraPreview(this, mCamera);
        fraCameraLayout.addView(preview);
        // Needs the preview created just above; focus is aimed at the centre of the scan
        // rectangle.
        setAutoFocus(preview);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // preview and mCamera are nulled together, so a later onDestroy does not stop a camera
        // that is already stopped.
        if (preview != null) {
            preview.stopCamera();
            fraCameraLayout.removeView(preview);
            preview = null;
            mCamera = null;
        }
    }


    /**
     * The focus point is centred horizontally and sits at the vertical middle of the scan
     * rectangle. For example, a 1080-pixel-wide screen with a 540-pixel top and a 540-pixel height
     * gives x = 540 and y = 540 + 270 = 810.
     */
    private void setAutoFocus(final CameraPreview preview) {
        int x = mScreenWidth / 2;
        int y = mRectTop + mRectHeight / 2;
        Log.d("cxd", "setAutoFocus --->>> x = " + x + ",y = " + y);
        preview.setAutoFoucusRect(x, y);//设置聚焦点

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reBack) {
            finish();
        } else if (id == R.id.imgBtn) {
            takePhoto();
        }
    }

    /**
     * 拍摄照片，然后获取照片bitmap图片
     */
    private void takePhoto() {

        // Returns at once while a capture is in flight, so repeated taps cannot queue a second
        // takePicture.
        if (isTakingPhoto) {
            return;
        }
        isTakingPhoto = true;
        // Only the JPEG callback (the last argument) is set; the shutter, raw and postview
        // callbacks are null.
        mCamera.takePicture(null, null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                mCamera.stopPreview();
                preview.stopAutoFocus();
                Bitmap scanBitmap = null;
                Bitmap compressBitmap = null;
                try {
                    // The previous capture's bitmap is recycled before the new one is decoded, so
                    // at most one full-size picture is held.
                    releaseBitmap();
                    // With null data, mBitmap stays null after releaseBitmap, so the next getWidth
                    // throws and the catch block handles it.
                    if (data != null) {
                        mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }

                    L.d("cxd", "mBitmap.width:  " + mBitmap.getWidth());
                    L.d("cxd", "mBitmap.height:  " + mBitmap.getHeight());
                    L.d("cxd", "mScreenWidth:  " + mScreenWidth);
                    L.d("cxd", "mScreenHeight:  " + mScreenHeight);

                    int imageW = mBitmap.getWidth();
                    int imageH = mBitmap.getHeight();
                    L.d("cxd", "imageW:  " + imageW);
                    L.d("cxd", "imageH:  " + imageH);

                    int rectW = mRectWidth;
                    int rectH = mRectHeight;
                    L.d("cxd", "rectW:  " + rectW);
                    L.d("cxd", "rectH:  " + rectH);

                    int rectTop = mRectTop;

                    // Horizontal offset of the centred scan rectangle in screen pixels; for
                    // example, (1080 - 960) / 2 = 60.
                    int rectLeft = (mScreenWidth - rectW) / 2;

                    L.d("cxd", "rectTop:  " + rectTop);
                    L.d("cxd", "rectLeft:  " + rectLeft);

                    // The mapping treats the picture as covering the whole screen, scaled
                    // independently on each axis.
                    double ccW = imageW * 1.0 / mScreenWidth;
                    double ccH = imageH * 1.0 / mScreenHeight;
                    L.d("cxd", "ccW:  " + ccW);
                    L.d("cxd", "ccH:  " + ccH);

                    // Example: a 3000 x 4000 picture on a 1080 x 2160 screen, with a 960 x 540
                    // rectangle at top 540, gives ccW ≈ 2.778 and ccH ≈ 1.852. After truncation
                    // this yields leftMargin = 166, w = 2666 and topMargin = 1000.
                    int leftMargin = (int) (rectLeft * ccW);
                    int w = (int) (rectW * ccW);
                    int h = (int) (rectH * ccH);
                    int topMargin = (int) (rectTop * ccH);


                    // The crop height prefers a 16:9 shape derived from the scaled width. In the
                    // example, 2666 * 9 / 16 = 1499 and 1000 + 1499 < 4000, so h = 1499; otherwise
                    // the scaled rectangle height is used.
                    int duibi = (w * 9) / 16;
                    if (duibi + topMargin < imageH) {
                        //按16:9截取不超出图片高度时使用该高度，否则按扫描框高度换算
                        h = (w * 9) / 16;
                    } else {
                        h = (int) (rectH * ccH);
                    }

                    L.d("cxd", "w:  " + w + ",duibi = " + (duibi + topMargin));
                    L.d("cxd", "h:  " + h);
                    L.d("cxd", "leftMargin:  " + leftMargin);
                    L.d("cxd", "topMargin:  " + topMargin);
                    L.d("cxd", "w + leftMargin:  " + (w + leftMargin));
                    L.d("cxd", "h + topMargin:  " + (h + topMargin));
                    L.d("cxd", "leftMargin:  " + leftMargin + " topMargin: " + topMargin + " ; w: " + w + " ; h: " + h);
                    // createBitmap throws if the region runs past the picture edges; that ends in
                    // the catch block and no result is set.
                    scanBitmap = Bitmap.createBitmap(mBitmap, leftMargin, topMargin, w, h);

                    L.d("cxd", "cxxxxxxxxxxxxxxxxxxxxxxxxxxxx xxxx");
                    if (scanBitmap != null) {
                        // The compressed copy goes straight to saveJpeg, which encodes it and
                        // finishes the screen before the finally block recycles the bitmaps.
                        compressBitmap = BitmapUtil.compressBitmapByMatrix(scanBitmap, 200, Bitmap.CompressFormat.JPEG);
                        saveJpeg(compressBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.d("cxd", "cxxxxxxxxxxxxxxxxxxxxxxxxxxxx xxxx" + " e " + e.getMessage());
                } finally {
                    // The cropped and compressed copies are recycled whether or not saving
                    // succeeded; mBitmap is kept until the next capture or onDestroy.
                    if (compressBitmap != null && !compressBitmap.isRecycled()) {
                        compressBitmap.recycle();
                    }
                    if (scanBitmap != null && !scanBitmap.isRecycled()) {
                        scanBitmap.recycle();
                        System.gc();
                    } else {
                        System.gc(); // 提醒系统及时回收
                    }
                }

            }
        });
    }


    /**
     * Returns the picture to the caller as a Base64 string in the extra imageBase64Str with
     * RESULT_OK. The string is built here, before the caller's finally block recycles the bitmap.
     */
    public void saveJpeg(Bitmap bm) {
        L.d("cxd", "saveJpeg w: " + bm.getWidth() + " x " + bm.getHeight());
        String base64Str = BitmapUtil.bitmapToBase64(bm);

        Intent intent = new Intent();
        intent.putExtra("imageBase64Str", base64Str);
        setResult(RESULT_OK, intent);
        finish();//结束当前的activity的生命周期

    }


    /**
     * Writes the bitmap as a full-quality PNG named bitName at the root of external storage,
     * replacing any file of that name. Open and write errors are printed, not thrown.
     */
    private void saveBitmap(Bitmap bitmap, String bitName) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + bitName + ".PNG");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the camera only if onPause has not already done so, then frees the last full-size
     * picture.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preview != null) {
            preview.stopCamera();
        }
        releaseBitmap();
    }


    private void releaseBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            Log.d("cxd", "releaseBitmap *** ");
            mBitmap.recycle();
            mBitmap = null;
        }
    }


    /**
     * Tints the shutter button's background while it is pressed and applies the other matrix on
     * release. Returning false lets the same touch reach the click listener, which takes the
     * photo.
     */
    public class MyOnTouchListener implements View.OnTouchListener {
        // 按钮按下的滤镜
        public final float[] BT_SELECTED = new float[]{
                2, 0, 0, 0, 2,
                0, 2, 0, 0, 2,
                0, 0, 2, 0, 2,
                0, 0, 0, 1, 0};

        // 按钮未按下的滤镜
        public final float[] BT_NOT_SELECTED = new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0};

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {            // 按钮按下逻辑
                v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
                v.setBackground(v.getBackground());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {        // 按钮松开逻辑
                v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
                v.setBackground(v.getBackground());
            }
            return false;
        }
    }
}
