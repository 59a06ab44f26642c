package httpClient;

/**
 * Base of every request. Gson writes all fields (these and the subclass's) as the JSON body.
 */
public class RequestBase {
    private String token;
    private String deviceId;
    private String terminalModel;
    private String sysVersion;
    private String appVersion;

    /** Full address of the call; also the key that maps a request to its flag in BasePresenter. */
    public String getUrl() {
        return null;
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
