// Stand-in for the vendored ZBar scanner code (com.zbar.lib), which no registry serves: the one
// back camera of the scan screen, shown in its SurfaceHolder, with its torch and one-shot preview
// frames for the decoder.
package com.zbar.lib.cammer;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public final class CameraManager {
    private static CameraManager instance;

    private Camera camera;
    private final Point resolution = new Point();

    private CameraManager() {
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager();
        }
    }

    public static CameraManager get() {
        return instance;
    }

    /** Opens the camera into the surface; the preview starts with CaptureActivityHandler. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Parameters params = camera.getParameters();
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(params);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        resolution.set(size.width, size.height);
    }

    /** The preview frame size, landscape as the sensor delivers it (x: width, y: height). */
    public Point getCameraResolution() {
        return resolution;
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** Hands the next preview frame (NV21) to the callback. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public void openLight() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlash(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
