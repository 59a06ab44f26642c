// Stand-in for the vendored ZBar scanner code (com.zbar.lib), which no registry serves: runs the
// scan screen's preview and decodes its frames with ZXing on a decode thread, within the scan
// frame the screen sets (getLeft/getTop/getWidth/getHeight, on the frame turned upright). A code
// found goes to ScanActivity.handleDecodeMessage (R.id.decode_parse_succeeded, a zxing Result) and
// scanning pauses until R.id.restart_preview; a frame without one asks for the next.
package com.zbar.lib.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.galsatix.property.R;
import com.galsatix.property.activity.assistant.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zbar.lib.cammer.CameraManager;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public final class CaptureActivityHandler extends Handler {
    private static final int DECODE_FAILED = 1;

    private final ScanActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("zbar-decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile boolean running = true;

    public CaptureActivityHandler(ScanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        CameraManager.get().startPreview();
        requestFrame();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode_parse_succeeded) {
            activity.handleDecodeMessage(message);
        } else if (message.what == R.id.restart_preview || message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                if (data == null || !running) {
                    return;
                }
                final int width = CameraManager.get().getCameraResolution().x;
                final int height = CameraManager.get().getCameraResolution().y;
                decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Result result = decode(data, width, height);
                        if (result != null) {
                            obtainMessage(R.id.decode_parse_succeeded, result).sendToTarget();
                        } else {
                            sendEmptyMessage(DECODE_FAILED);
                        }
                    }
                });
            }
        });
    }

    /** Runs on the decode thread: turns the landscape frame upright and reads the scan frame of it. */
    private Result decode(byte[] data, int width, int height) {
        byte[] upright = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                upright[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        int w = height, h = width;
        int left = activity.getLeft(), top = activity.getTop();
        int cropWidth = activity.getWidth(), cropHeight = activity.getHeight();
        if (cropWidth <= 0 || cropHeight <= 0 || left < 0 || top < 0 || left + cropWidth > w || top + cropHeight > h) {
            left = 0;
            top = 0;
            cropWidth = w;
            cropHeight = h;
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(upright, w, h, left, top, cropWidth, cropHeight, false))));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Stops the preview and the decode thread; later frames and messages are dropped. */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_parse_succeeded);
        removeMessages(DECODE_FAILED);
    }
}
