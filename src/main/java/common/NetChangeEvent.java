/*
 * Immutable event that holds one status code; the constructor takes any int without checking it
 * against the five constants below.
 */
package common;

/** Network status posted on EventBus when it changes. */
public class NetChangeEvent {

    public static final int DISCONNECTED = 0;
    public static final int CONNECT_TO_WIFI = 1;
    public static final int CONNECT_TO_GPRS = 2;
    public static final int GPRS_TO_WIFI = 3;
    public static final int WIFI_TO_GPRS = 4;

    private final int status;

    public NetChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
