/*
 * Shows an opened camera's preview on this surface and keeps it focused. surfaceCreated attaches
 * the surface, turns the display 90 degrees, picks sizes, applies any focus area, starts the
 * preview and then starts the focus loop; surfaceDestroyed and stopCamera end it. The loop runs on
 * the main looper: focusTask calls autoFocus, and its callback posts the task again 2 s later
 * while focusing is true. setAutoFoucusRect may be called before or after the preview starts. The
 * rect is applied at once when a camera is set, and again in surfaceCreated.
 */
package com.galsatix.jscamera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Collections;
import java.util.SortedSet;

/**
 * Portrait preview of an opened camera. It picks the largest preview and picture sizes with the
 * screen's aspect ratio, and while running it focuses every two seconds on the point given to
 * setAutoFoucusRect.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";
    private static final long FOCUS_INTERVAL_MS = 2000;

    private Camera mCamera;
    /**
     * Bound to the main looper, so focus tasks run on the UI thread whichever thread posts or
     * removes them.
     */
    private final Handler focusHandler = new Handler(Looper.getMainLooper());
    private Rect focusArea;
    /**
     * Gates the loop: a focus callback that arrives after stopAutoFocus sees false and does not
     * post again.
     */
    private boolean focusing;

    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            if (!focusing || mCamera == null) {
                return;
            }
            try {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (focusing) {
                            focusHandler.postDelayed(focusTask, FOCUS_INTERVAL_MS);
                        }
                    }
                });
            } catch (RuntimeException e) {
                Log.d(TAG, "autoFocus failed: " + e.getMessage());
                // A failed autoFocus call still posts again, so the loop retries every 2 s instead
                // of stopping.
                focusHandler.postDelayed(focusTask, FOCUS_INTERVAL_MS);
            }
        }
    };

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    /**
     * Focus and metering point in view pixels. The display is turned 90 degrees from the sensor,
     * so the view's y axis runs along the sensor's x axis.
     */
    public void setAutoFoucusRect(int x, int y) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Maps the view's y (0 to heightPixels) onto the camera's -1000..1000 x axis, and the
        // view's x, reversed, onto its y axis. Example: a 1080x1920 screen with x=540, y=810 gives
        // cx = 810*2000/1920 - 1000 = -157 and cy = 540*2000/1080 - 1000 = 0.
        int cx = clamp(y * 2000 / Math.max(dm.heightPixels, 1) - 1000);
        int cy = clamp((dm.widthPixels - x) * 2000 / Math.max(dm.widthPixels, 1) - 1000);
        // A 200-unit square around the point, with each edge clamped so it stays in range; near a
        // border the square shrinks. cx -157, cy 0 gives Rect(-257, -100, -57, 100).
        focusArea = new Rect(clamp(cx - 100), clamp(cy - 100), clamp(cx + 100), clamp(cy + 100));
        if (mCamera != null) {
            applyFocusArea();
        }
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    private void applyFocusArea() {
        if (focusArea == null) {
            return;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            // Auto focus mode is set only when the device lists it. Focus and metering areas are
            // set only when their maximum count is above zero; otherwise those parameters are left
            // as they were.
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (params.getMaxNumFocusAreas() > 0) {
                params.setFocusAreas(Collections.singletonList(new Camera.Area(focusArea, 1000)));
            }
            if (params.getMaxNumMeteringAreas() > 0) {
                params.setMeteringAreas(Collections.singletonList(new Camera.Area(focusArea, 1000)));
            }
            mCamera.setParameters(params);
        } catch (RuntimeException e) {
            // A rejected parameter set is only logged; the preview goes on running.
            Log.d(TAG, "focus area not set: " + e.getMessage());
        }
    }

    private void chooseSizes() {
        Camera.Parameters params = mCamera.getParameters();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sensor sizes are landscape, the screen portrait.
        AspectRatio screen = AspectRatio.of(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
        Size preview = largest(params.getSupportedPreviewSizes(), screen);
        if (preview != null) {
            params.setPreviewSize(preview.getWidth(), preview.getHeight());
        }
        Size picture = largest(params.getSupportedPictureSizes(), screen);
        if (picture != null) {
            params.setPictureSize(picture.getWidth(), picture.getHeight());
        }
        mCamera.setParameters(params);
    }

    private static Size largest(java.util.List<Camera.Size> supported, AspectRatio ratio) {
        if (supported == null || supported.isEmpty()) {
            return null;
        }
        SizeMap map = new SizeMap();
        for (Camera.Size s : supported) {
            map.add(new Size(s.width, s.height));
        }
        SortedSet<Size> sizes = map.sizes(ratio);
        // sizes(ratio) is a SortedSet, so last() is the greatest size of that ratio by Size's
        // ordering. With no size of that ratio, null is returned and the caller leaves the
        // camera's setting unchanged.
        return sizes == null || sizes.isEmpty() ? null : sizes.last();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(90);
            // Sizes and the focus area are set before startPreview, while the preview is still
            // stopped.
            chooseSizes();
            applyFocusArea();
            mCamera.startPreview();
            // focusing is set only after startPreview has returned, so a failed start leaves the
            // focus loop off.
            focusing = true;
            focusHandler.post(focusTask);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview could not start", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopAutoFocus();
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.d(TAG, "stopPreview: " + e.getMessage());
            }
        }
    }

    /**
     * Can be called more than once: it clears the flag, drops any pending focus task and cancels a
     * focus in progress.
     */
    public void stopAutoFocus() {
        focusing = false;
        focusHandler.removeCallbacks(focusTask);
        if (mCamera != null) {
            try {
                mCamera.cancelAutoFocus();
            } catch (RuntimeException e) {
                Log.d(TAG, "cancelAutoFocus: " + e.getMessage());
            }
        }
    }

    /** Stops the preview and releases the camera; the preview is unusable afterwards. */
    public void stopCamera() {
        stopAutoFocus();
        if (mCamera != null) {
            try {
                // mCamera is set to null after the try block even when release throws, so every
                // later call skips the camera.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (RuntimeException e) {
                Log.d(TAG, "release: " + e.getMessage());
            }
            mCamera = null;
        }
    }
}
