/*
 * Scanner built on the legacy Camera API. onResume starts a decode thread and opens the camera,
 * asking for permission at most once per instance, and the preview starts once both the camera and
 * the surface exist. Frames are requested one at a time with a one-shot preview callback and
 * decoded on the decode thread. The result is posted to the main thread, where a miss requests the
 * next frame and a hit clears scanning and calls manageCode. The volatile scanning flag is the
 * switch every step checks, and closeCamera clears it so late frames and results are dropped.
 */
package com.galsatix.jsmanagescan.bgaqrcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ui.base.ComBaseActivity;

/**
 * Scan screen: back-camera preview whose frames are decoded with ZXing (QR and the usual 1D
 * codes, also turned 90 degrees), or a picture picked from the album. The first code found goes
 * to manageCode; scanning starts again when the screen is resumed or restartScan is called.
 */
public abstract class ZxingScanActivity extends ComBaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = "ZxingScan";
    /**
     * Request codes that tell the permission reply and the album result apart from other replies
     * reaching the base class.
     */
    private static final int REQUEST_CAMERA = 110;
    private static final int REQUEST_ALBUM = 111;
    /**
     * Used only when the camera lacks continuous focus; focusTask then triggers autoFocus every
     * 2000 ms.
     */
    private static final long FOCUS_INTERVAL_MS = 2000;

    private SurfaceView surfaceView;
    private ScanBoxView scanBoxView;
    private TextView albumButton;
    /**
     * Opened by openCamera and released by closeCamera; it is null while paused or after a failed
     * open.
     */
    private Camera camera;
    /**
     * Preview size read after the parameters are applied; every frame is decoded with these
     * dimensions.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Set by the surface callbacks. openCamera and surfaceCreated both check it, so the preview
     * starts when the later of the camera and the surface becomes ready.
     */
    private boolean surfaceReady;
    /**
     * Read on the main thread and in the preview callback. A frame is requested, posted or
     * delivered only while it is true, so clearing it stops the whole loop.
     */
    private volatile boolean scanning;
    private boolean autoFocusLoop;
    /**
     * Keeps a refused permission from being asked again on every resume. After a refusal the
     * camera opens only once the permission is granted and the screen resumes.
     */
    private boolean cameraPermissionAsked;

    private HandlerThread decodeThread;
    /**
     * Handler of decodeThread. It is nulled in onPause so a late preview frame is not posted to a
     * stopped looper.
     */
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by all camera frames and used only on the decode thread; album pictures get their own
     * reader.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Filled in initView and also handed to each album reader.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    /**
     * Reposts itself every FOCUS_INTERVAL_MS until closeCamera clears autoFocusLoop and removes
     * it. An autoFocus failure is logged and the loop goes on.
     */
    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            if (camera == null || !autoFocusLoop) {
                return;
            }
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                Log.d(TAG, "autoFocus: " + e.getMessage());
            }
            mainHandler.postDelayed(this, FOCUS_INTERVAL_MS);
        }
    };

    /**
     * Builds the layout in code: a full-screen preview, the dimming box view and a bottom-centred
     * album button in one frame added to the base class's content area. The reader's hints are set
     * here, before any frame can be decoded.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(this);
        root.addView(scanBoxView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        albumButton = new TextView(this);
        albumButton.setText("相册");
        albumButton.setTextColor(Color.WHITE);
        albumButton.setTextSize(16);
        // 16 dp in pixels, e.g. 48 at a density of 3; the bottom margin is twice that.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        albumButton.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams albumParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        albumParams.bottomMargin = pad * 2;
        root.addView(albumButton, albumParams);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_ALBUM);
            }
        });
        flContentBase.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView = root;
        // Registering here lets surfaceCreated start the preview as soon as the surface exists.
        surfaceView.getHolder().addCallback(this);

        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        setTipText("将二维码/条码放入框内，即可自动扫描");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    protected void showAlbumBtn(boolean show) {
        albumButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setTipText(String tip) {
        scanBoxView.setTip(tip);
    }

    /** Receives each decoded code; scanning has stopped when it is called. */
    protected void manageCode(String code) {
        Log.d(TAG, "code = " + code);
    }

    /** Reads the next code, after manageCode was handed one, while the camera is on. */
    protected void restartScan() {
        // Scanning turns back on only when the camera is open and the surface exists; otherwise
        // requestFrame returns at once.
        scanning = camera != null && surfaceReady;
        requestFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread is started on each resume because onPause quits the previous one.
        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!cameraPermissionAsked) {
            cameraPermissionAsked = true;
            // The reply arrives in onRequestPermissionsResult, which opens the camera if it was
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed before the thread quits, so scanning is already false when any last
        // frame arrives.
        closeCamera();
        decodeThread.quit();
        decodeHandler = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result means the request was cancelled, and it is treated like a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "未获得相机权限，无法扫码", Toast.LENGTH_SHORT).show();
        }
    }

    private void openCamera() {
        // Guards against a second open when both onResume and the permission reply call this.
        if (camera != null) {
            return;
        }
        try {
            // Opens the first back-facing camera. A failure throws RuntimeException, which leaves
            // camera null and shows a toast.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera could not be opened", e);
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a surface yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            // Only the display is turned to portrait; frames still arrive in sensor orientation,
            // which is why decodeFrame also tries a rotated copy.
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            // Continuous picture focus is chosen first, and plain auto focus needs the repeating
            // focusTask. With neither mode, the default mode stays and no loop runs.
            autoFocusLoop = false;
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocusLoop = true;
            }
            camera.setParameters(params);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.startPreview();
            // Set before the first request, because requestFrame does nothing while scanning is
            // false.
            scanning = true;
            if (autoFocusLoop) {
                mainHandler.post(focusTask);
            }
            requestFrame();
        } catch (Exception e) {
            Log.e(TAG, "preview could not start", e);
        }
    }

    private void closeCamera() {
        // Cleared first so any frame still in flight or any pending delivery drops its result.
        scanning = false;
        autoFocusLoop = false;
        mainHandler.removeCallbacks(focusTask);
        if (camera != null) {
            try {
                // Removing the callback and stopping the preview can throw on a camera in error;
                // release still runs afterwards.
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.d(TAG, "stopPreview: " + e.getMessage());
            }
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera == null || !scanning) {
            return;
        }
        // A one-shot callback delivers a single frame, so the next frame is requested only after
        // this one is decoded and frames never queue up.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                // The size is copied before posting, so the decode uses the dimensions in force
                // when the frame arrived.
                final int width = previewWidth;
                final int height = previewHeight;
                // Frames arriving after a stop, or after onPause nulled the handler, are dropped.
                if (data == null || !scanning || decodeHandler == null) {
                    return;
                }
                decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String text = decodeFrame(data, width, height);
                        deliver(text);
                    }
                });
            }
        });
    }

    private void deliver(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A code found after the scan was stopped or paused is discarded.
                if (!scanning) {
                    return;
                }
                if (text == null) {
                    // A miss asks the camera for the next frame, keeping a single decode in
                    // progress at a time.
                    requestFrame();
                } else {
                    // Cleared before manageCode so that a subclass can call restartScan from
                    // inside it.
                    scanning = false;
                    manageCode(text);
                }
            }
        });
    }

    /** Runs on the decode thread. */
    private String decodeFrame(byte[] data, int width, int height) {
        // The preview bytes start with the width × height luminance plane, which
        // PlanarYUVLuminanceSource reads directly; the colour bytes after it are ignored.
        String text = decode(reader, new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (text != null) {
            return text;
        }
        // A barcode held level on the portrait screen lies across the landscape sensor.
        byte[] rotated = new byte[width * height];
        // Rotates the luminance plane 90 degrees clockwise: pixel (x, y) moves to row x, column
        // height-1-y of an image height pixels wide. For a 640×480 frame, pixel (0,0) lands at
        // index 479 and the result is 480 wide and 640 high.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return decode(reader, new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
    }

    private static String decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            // A code that is not found, badly formed or failing its checksum throws
            // ReaderException, which becomes null here.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after every attempt, hit or miss, so no state carries over to the next source.
            reader.reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK album reply carrying a picture URI is handled.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        // The decode thread is stopped while the album is open, so the picture gets its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decodePicture(uri);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            // Stops camera scanning too, so a frame decoded meanwhile cannot
                            // deliver a second code.
                            scanning = false;
                            manageCode(text);
                        } else {
                            Toast.makeText(ZxingScanActivity.this, "未识别到二维码", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private String decodePicture(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the picture's size, without its pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample until the longer side is at most 1200 pixels: a 4000×3000 photo
            // gets sample 4, giving about 1000×750. A size that could not be read keeps sample 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1200) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            // The stream is opened again because the first pass consumed it.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // A separate reader is used because the frame reader belongs to the decode thread.
            MultiFormatReader pictureReader = new MultiFormatReader();
            pictureReader.setHints(hints);
            String text = decode(pictureReader, new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
            bitmap.recycle();
            return text;
        } catch (Exception e) {
            Log.e(TAG, "picture could not be read", e);
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes a later openCamera wait for surfaceCreated, which starts the
        // preview again.
        surfaceReady = false;
    }

    /** Dims the preview outside a centred square frame and writes the tip under it. */
    private static class ScanBoxView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect box = new Rect();
        private String tip = "";

        ScanBoxView(Context context) {
            super(context);
        }

        void setTip(String tip) {
            this.tip = tip == null ? "" : tip;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The box is two-thirds of the width, centred across, with its middle at two-fifths of
            // the height. On 1080×1920 it is 720 square, at left 180 and top 408.
            int side = w * 2 / 3;
            int left = (w - side) / 2;
            int top = h * 2 / 5 - side / 2;
            box.set(left, top, left + side, top + side);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            // Four rectangles cover above, left of, right of and below the box, leaving the box
            // itself undimmed.
            canvas.drawRect(0, 0, w, box.top, paint);
            canvas.drawRect(0, box.top, box.left, box.bottom, paint);
            canvas.drawRect(box.right, box.top, w, box.bottom, paint);
            canvas.drawRect(0, box.bottom, w, h, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            canvas.drawRect(box, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            // The tip's baseline sits two text sizes below the box.
            canvas.drawText(tip, w / 2f, box.bottom + paint.getTextSize() * 2, paint);
        }
    }
}
