/*
 * Holds one shared Retrofit, set up through chained setters, and turns service interfaces into
 * callable APIs. The OkHttp client and the default Retrofit are built on first use and then
 * reused. setDebug and setBaseUrl must therefore be called before the first getApiService to take
 * effect. setOkHttpClient and setRetrofit replace the cached objects outright.
 */
package mvp.net;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import log.L;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's Retrofit (base url from AppConfig) and builds the *ApiService interfaces.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private String baseUrl;
    private boolean debug;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public HttpManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public HttpManager setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public HttpManager setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
        return this;
    }

    /**
     * Builds a client with 20 second connect, read and write timeouts. The debug flag is read
     * here, so only a client built after setDebug(true) gets the logging interceptor.
     */
    public OkHttpClient createDefaultClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        if (debug) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Logs after proceed so that the response code is known, for example "GET
                    // <url> -> 200". The response is returned unchanged.
                    Response response = chain.proceed(request);
                    L.d("http", request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                }
            });
        }
        return builder.build();
    }

    public Retrofit createRetrofit() {
        return createRetrofit(baseUrl);
    }

    private Retrofit createRetrofit(String url) {
        // The first Retrofit built creates the shared client. Every later Retrofit, including the
        // custom-url ones, reuses that client with its timeouts and interceptor.
        if (okHttpClient == null) {
            okHttpClient = createDefaultClient(null);
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <P> P getApiService(Class<P> service) {
        // Built once from the base url set at that moment. A later setBaseUrl has no effect on it
        // unless setRetrofit replaces it.
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        return retrofit.create(service);
    }

    /**
     * Each call builds a new Retrofit for the given url and does not cache it, but it shares the
     * same OkHttp client.
     */
    public <P> P getCustomApiService(String baseUrl, Class<P> service) {
        return createRetrofit(baseUrl).create(service);
    }
}
