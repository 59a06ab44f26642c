/*
 * Reports whether Build.MANUFACTURER equals either of two names, ignoring case; a null
 * manufacturer gives false.
 */
package util;

import android.os.Build;

public class Rom {

    /** Huawei / Honor firmware. */
    public static boolean isEmui() {
        String m = Build.MANUFACTURER;
        return m != null && (m.equalsIgnoreCase("HUAWEI") || m.equalsIgnoreCase("HONOR"));
    }
}
