// Stand-in for OkHttpUtils 1.x (com.lzy.okhttputils.callback): the request callback that
// OkHttpUtils.RequestBuilder.execute drives (parse on the network thread, results on the main thread).
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        if (e != null) e.printStackTrace();
    }
}
