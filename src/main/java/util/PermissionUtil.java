/*
 * Runtime permission checks built on ContextCompat and ActivityCompat. Some methods only check and
 * return the state. Others also request the permission through the system prompt and return false,
 * so the caller must continue in onRequestPermissionsResult with the matching code. enterSettings
 * sends the user to the app's details page when a permission stays off.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. The check* methods that request a permission do so with the
 * request codes the screens' onRequestPermissionsResult expect.
 */
public class PermissionUtil {

    /**
     * These codes reach the activity's onRequestPermissionsResult, which tells the requests apart
     * by them.
     */
    public static final int REQUEST_PHONE_STATE = 1;
    public static final int REQUEST_CAMERA = 3;
    public static final int REQUEST_RECORD_AUDIO = 4;
    public static final int REQUEST_CALL_PHONE = 101;

    private static boolean granted(Context context, String permission) {
        // A null context counts as not granted.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when granted; otherwise asks for it and returns false. */
    private static boolean checkOrRequest(Activity activity, String permission, int requestCode) {
        if (granted(activity, permission)) {
            return true;
        }
        // With a null activity nothing is requested and the result is false.
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        return false;
    }

    /**
     * Only checks the permission; requestPhonePermission asks for it separately.
     */
    public static boolean checkPhoneStatePermission(Activity activity) {
        return granted(activity, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestPhonePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                REQUEST_PHONE_STATE);
    }

    /** BLE scanning needs the location permission. */
    public static boolean checkBluetoothPermission(Activity activity) {
        return granted(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean checkRecordAudioPer(Activity activity) {
        return granted(activity, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkRecordAudio(Activity activity) {
        return checkOrRequest(activity, Manifest.permission.RECORD_AUDIO, REQUEST_RECORD_AUDIO);
    }

    public static boolean checkCallPhone(Activity activity) {
        return checkOrRequest(activity, Manifest.permission.CALL_PHONE, REQUEST_CALL_PHONE);
    }

    /**
     * Requests the camera permission through the system prompt with REQUEST_CAMERA; it shows no
     * dialog of its own.
     */
    public static boolean showCameraPermissionDialog(Activity activity) {
        return showCameraPermissionDialog(REQUEST_CAMERA, activity);
    }

    /**
     * The overload lets callers choose their own request code, for example one that their result
     * handler already expects.
     */
    public static boolean showCameraPermissionDialog(int requestCode, Activity activity) {
        return checkOrRequest(activity, Manifest.permission.CAMERA, requestCode);
    }

    /** Tells the user that permissionName is off and offers the app's settings page. */
    public static void enterSetting(Activity activity, String permissionName) {
        // Builds the message around the given permission name and passes it to enterSettings.
        enterSettings(activity, "权限申请", "请在设置中开启" + permissionName + "权限，以便正常使用该功能");
    }

    public static void enterSettings(final Activity activity, String title, String message) {
        // Does nothing for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The "package" scheme with this app's package name opens its system details
                    // screen, where permissions can be turned on.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    // Starts the settings screen in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                })
                .show();
    }
}
