// Stand-in for the OkHttpUtils 1.x library (com.lzy.okhttputils), which no registry here serves:
// the called setup members plus get/post requests, handed on to OkHttp 3.14. Callbacks run on the main thread.
package com.lzy.okhttputils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static Context context;
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client = new OkHttpClient();

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("call OkHttpUtils.init(Application) first");
        return context;
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public OkHttpUtils setConnectTimeout(int ms) {
        client = client.newBuilder().connectTimeout(ms, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpUtils setReadTimeOut(int ms) {
        client = client.newBuilder().readTimeout(ms, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpUtils setWriteTimeOut(int ms) {
        client = client.newBuilder().writeTimeout(ms, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpUtils setCookieStore(CookieJar cookieStore) {
        client = client.newBuilder().cookieJar(cookieStore).build();
        return this;
    }

    public static RequestBuilder get(String url) {
        return new RequestBuilder(url, false);
    }

    public static RequestBuilder post(String url) {
        return new RequestBuilder(url, true);
    }

    /** A GET (params in the query) or POST (params as a form body) request. */
    public static class RequestBuilder {
        private final String url;
        private final boolean post;
        private final Map<String, String> params = new LinkedHashMap<>();

        RequestBuilder(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public RequestBuilder params(String key, String value) {
            params.put(key, value);
            return this;
        }

        public <T> void execute(final AbsCallback<T> callback) {
            Request.Builder rb = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
                rb.url(url).post(form.build());
            } else {
                HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) ub.addQueryParameter(e.getKey(), e.getValue());
                rb.url(ub.build());
            }
            final Handler main = INSTANCE.mainHandler;
            INSTANCE.client.newCall(rb.build()).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // The isFromCache argument is always false here because this stub keeps no
                    // cache, whereas the library can answer from its cache modes.
                    main.post(() -> callback.onError(false, call, null, e));
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    if (!response.isSuccessful()) {
                        final Exception e = new IOException("HTTP " + response.code());
                        main.post(() -> callback.onError(false, call, response, e));
                        return;
                    }
                    try {
                        final T result = callback.parseNetworkResponse(response);
                        main.post(() -> callback.onResponse(false, result, call.request(), response));
                    } catch (final Exception e) {
                        main.post(() -> callback.onError(false, call, response, e));
                    }
                }
            });
        }
    }
}
