/*
 * Sends JSON bodies by POST through one shared OkHttpClient and reports the outcome through
 * HttpCallBack. The client is built lazily on first use. Each call is enqueued, so
 * postConnectionByJson returns at once and the result arrives later on an OkHttp thread. A reply
 * reaches SuccessAction only if the status is 2xx and its body parses as a JSON object. Every
 * other outcome goes to failAction.
 */
package httpClient;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import log.L;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Plain JSON POST over OkHttp, used by protocol.BaseProtocol.
 */
public class HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    /**
     * synchronized so that two threads making the first request at once cannot each build a
     * client. Connect, read and write each time out after 20 seconds; a timeout surfaces as an
     * IOException in onFailure.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void postConnectionByJson(Context context, final String tag, String url, String json,
                                            final HttpCallBack callBack) {
        L.d("http", tag + " HTTP请求 Url: " + url);
        // The tag is attached to the Request as well as used in the log lines.
        Request request = new Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json)).build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e("http", tag + " 请求失败: " + e);
                callBack.failAction(new JsHttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject object;
                try {
                    // A non-2xx status is reported with a fixed message; the body is not read, and
                    // the finally block still closes the response.
                    if (!response.isSuccessful()) {
                        callBack.failAction(new JsHttpException("服务出小差了，请稍后重试"));
                        return;
                    }
                    // A missing body becomes "", and new JSONObject("") throws, so an empty reply
                    // ends in failAction too. A body holding a JSON array also throws here.
                    String body = response.body() == null ? "" : response.body().string();
                    L.d("http", tag + " 返回: " + body);
                    object = new JSONObject(body);
                } catch (Exception e) {
                    callBack.failAction(new JsHttpException(e));
                    return;
                } finally {
                    // Runs on every path, including the early return and the catch, so the
                    // connection is always released.
                    response.close();
                }
                // Called outside the try on purpose: an exception thrown inside SuccessAction is
                // not caught and turned into a second callback through failAction.
                callBack.SuccessAction(object);
            }
        });
    }
}
