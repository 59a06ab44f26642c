package js.ble.service.utils;

/** util.StringUtils plus the hex dump the BLE code logs. */
public class StringUtils extends util.StringUtils {

    /** Bytes as upper-case hex pairs, e.g. {0x0a, 0xff} gives "0AFF". */
    public static String bytesToHexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
