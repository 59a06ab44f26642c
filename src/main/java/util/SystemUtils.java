/*
 * Gathers device facts for requests, such as an identifier, model, OS version, app version and
 * addresses, and applies window and keyboard settings to activities. The identifier and MAC reads
 * check HookUtils.isHooked() first and give "" while it is true. The IP and MAC lookups share
 * firstIpv4, which walks the network interfaces in the order the system lists them. Every method
 * is static and the class keeps no state.
 */
package util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.galsatix.propertymanagement.utils.HookUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Device and window helpers. Device identifiers (IMEI, MAC) are read only after the privacy
 * consent, i.e. while HookUtils does not guard them.
 */
public class SystemUtils {

    /** What the app reports about the phone in requests. */
    public static class PhoneInfo {
        /**
         * The fields are final and the constructor is package-private, so outside code gets
         * instances through getPhoneInfo.
         */
        private final String mobileImei;
        private final String mobileModel;
        private final String sysVersion;

        PhoneInfo(String mobileImei, String mobileModel, String sysVersion) {
            this.mobileImei = mobileImei;
            this.mobileModel = mobileModel;
            this.sysVersion = sysVersion;
        }

        public String getMobileImei() {
            return mobileImei;
        }

        public String getMobileModel() {
            return mobileModel;
        }

        public String getSysVersion() {
            return sysVersion;
        }
    }

    public static PhoneInfo getPhoneInfo(Context context) {
        // The identifier may be "" (see getDeviceId), while the model and release come straight
        // from Build.
        return new PhoneInfo(getDeviceId(context), Build.MODEL, Build.VERSION.RELEASE);
    }

    /** The IMEI where the system still gives it, else the ANDROID_ID; "" before consent. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getDeviceId(Context context) {
        if (HookUtils.isHooked()) {
            return "";
        }
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException ignored) {
            // no READ_PHONE_STATE, or API 29+
        }
        // An empty or null IMEI, including when reading it threw SecurityException, falls back to
        // ANDROID_ID. Other exceptions from the telephony call are not caught here.
        if (StringUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getUuid() {
        // A random UUID as 32 lowercase hex characters, with its dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException gives "" instead of propagating.
            return "";
        }
    }

    public static boolean isHasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        int state = tm.getSimState();
        // Only ABSENT and UNKNOWN count as having no card, so states such as PIN required or not
        // ready still return true.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public static void hideKeyBoardByView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Passing 0 as the flags hides the keyboard whether it was shown implicitly or
            // explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Lays the content out under a transparent status bar. */
    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
        // setStatusBarColor has no effect. LAYOUT_FULLSCREEN with LAYOUT_STABLE draws the content
        // under the bar while keeping the insets fixed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Whether an activity with this full class name is in one of the app's tasks. */
    @SuppressWarnings("deprecation")
    public static boolean isActivityAlive(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Looks at up to 100 tasks and matches only each task's top or base activity, so an
        // activity in the middle of a task's back stack is not found.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if ((task.topActivity != null && activityName.equals(task.topActivity.getClassName()))
                    || (task.baseActivity != null && activityName.equals(task.baseActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }

    /** The device's IPv4 address: the Wi-Fi address when on Wi-Fi, else the first non-loopback one. */
    @SuppressWarnings("deprecation")
    public static String getIPAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null && wm.isWifiEnabled()) {
            WifiInfo info = wm.getConnectionInfo();
            // If Wi-Fi reports no address (0), the interface scan below is used instead.
            int ip = info == null ? 0 : info.getIpAddress();
            if (ip != 0) {
                // WifiInfo keeps the first octet in the lowest byte, so 0x0101A8C0 prints as
                // 192.168.1.1. The & 0xff masks undo the sign extension that shifting a negative
                // int brings.
                return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff,
                        (ip >> 16) & 0xff, (ip >> 24) & 0xff);
            }
        }
        InetAddress address = firstIpv4();
        // Gives "" when no interface has a non-loopback IPv4 address.
        return address == null ? "" : address.getHostAddress();
    }

    /** MAC of the interface holding the local IPv4 address; "" before consent or when unknown. */
    public static String getLocalMacAddressFromIp() {
        if (HookUtils.isHooked()) {
            return "";
        }
        try {
            InetAddress address = firstIpv4();
            // Takes the interface that owns the first IPv4 address found, which need not be the
            // Wi-Fi interface used in getIPAddress.
            NetworkInterface ni = address == null ? null : NetworkInterface.getByInetAddress(address);
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // %02X prints a byte unsigned as two upper-case hex digits, so -1 becomes FF and
                // the bytes join as 00:1A:FF and so on.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a SocketException from the lookup, yields "" rather than an
            // exception.
            return "";
        }
    }

    private static InetAddress firstIpv4() {
        try {
            // An exception while listing, such as a null enumeration or a SocketException, ends
            // the scan and returns null.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped, and the first remaining address of
                    // the first interface that has one wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
