package networkHelper;

/** Kind of the current network connection. */
public enum NetworkStatus {
    NONE,
    WIFI,
    MOBILE,
    OTHER
}
