/*
 * Maps any failure of a network call to a ResponeThrowable that carries a numeric code and a fixed
 * Chinese message for the user. The checks are tried from top to bottom and the first match wins.
 * Everything unmatched falls through to UNKNOWN. HTTP status codes (100 to 599) and the local
 * codes (1000 and up) cannot collide, so a caller can tell a server error from a local one by the
 * code alone.
 */
package httpClient;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a code and a message the user can read.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * Example: a SocketTimeoutException matches no earlier branch and returns code 1006 with the
     * timeout text. A Retrofit HttpException for a 404 reply returns code 404. A null e fails
     * every instanceof test and ends as UNKNOWN (1000), wrapping null as the cause.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            // the server answered with an HTTP error status: its code is kept
            ex = new ResponeThrowable(e, ((HttpException) e).code());
            ex.message = "服务出小差了，请稍后重试";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "数据解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "网络连接失败，请检查网络";
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "网络超时，请重新试试";
        } else {
            // Any other type, including plain IOExceptions or runtime errors, gets the generic
            // network message.
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "网络异常，请稍后重试";
        }
        return ex;
    }

    /**
     * message is public and assigned after construction. Until it is set, getMessage returns null
     * rather than the cause's text, because getMessage is overridden to read this field only.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        /** The text shown to the user (Kotlin callers read it as smsMessage). */
        public String getSmsMessage() {
            return message;
        }
    }
}
