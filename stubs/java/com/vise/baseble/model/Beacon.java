// Stand-in for ViseBle 1.0.x (com.vise.baseble.model): an iBeacon read from a BLE advertisement
// (manufacturer data 0x02 0x15 + proximity UUID + major + minor + measured power).
package com.vise.baseble.model;

import java.util.Locale;

public class Beacon {
    private final String uuid;
    private final int major;
    private final int minor;
    private final int rssi;
    private final int txPower;

    private Beacon(String uuid, int major, int minor, int rssi, int txPower) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.txPower = txPower;
    }

    /** The iBeacon in a raw scan record, or null when it holds none. */
    public static Beacon parse(byte[] record, int rssi) {
        if (record == null) return null;
        for (int i = 0; i < record.length; ) {
            int len = record[i] & 0xff;
            if (len == 0 || i + len >= record.length) break;
            if ((record[i + 1] & 0xff) == 0xff && len >= 26 && record[i + 4] == 0x02 && record[i + 5] == 0x15) {
                StringBuilder hex = new StringBuilder();
                for (int k = 0; k < 16; k++) hex.append(String.format(Locale.US, "%02X", record[i + 6 + k]));
                String u = hex.insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-').toString();
                int major = ((record[i + 22] & 0xff) << 8) | (record[i + 23] & 0xff);
                int minor = ((record[i + 24] & 0xff) << 8) | (record[i + 25] & 0xff);
                return new Beacon(u, major, minor, rssi, record[i + 26]);
            }
            i += len + 1;
        }
        return null;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    public int getTxPower() {
        return txPower;
    }
}
