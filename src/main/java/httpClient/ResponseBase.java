package httpClient;

/**
 * Common part of every server reply: {"resultCode":"200","message":"...","success":true,"obj":...}.
 * Each subclass declares its own obj.
 */
public class ResponseBase {
    private String resultCode;
    private String message;
    private boolean success;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
}
