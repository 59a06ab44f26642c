/*
 * Forwards each BLE log call at debug, info or error level straight to log.L, with the same tag
 * and message.
 */
package js.ble.service.utils;

import log.L;

/** Log front end of the BLE module. */
public class LBle {

    public static void d(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void i(String msg) {
        L.i(msg);
    }

    public static void e(String tag, String msg) {
        L.e(tag, msg);
    }
}
