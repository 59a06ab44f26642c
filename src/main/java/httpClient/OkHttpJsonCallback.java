/*
 * Adapts the okhttputils callback to JSON: the body is parsed into a JSONObject, and both library
 * errors and exceptions thrown by the subclass's success handler end up in onJsonError, so
 * subclasses handle failure in one place.
 */
package httpClient;

import android.text.TextUtils;

import com.lzy.okhttputils.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpJsonCallback extends AbsCallback<JSONObject>
{
    public abstract void onJsonResponse(boolean isFromCache, JSONObject result, Request request, Response response)
        throws JSONException;
    
    public abstract void onJsonError(boolean isFromCache, Call call, Response response, Exception e);
    
    @Override
    public JSONObject parseNetworkResponse(Response response)
        throws Exception
    {
        // The body is read fully once. An empty body gives a null result to onJsonResponse, and a
        // body that is not a JSON object makes the JSONObject constructor throw.
        String s = response.body().string();
        return TextUtils.isEmpty(s) ? null : new JSONObject(s);
    }
    
    @Override
    public void onResponse(boolean isFromCache, JSONObject result, Request request, Response response)
    {
        // Anything thrown by onJsonResponse, JSONException included, is printed and passed to
        // onJsonError with a null call.
        try
        {
            onJsonResponse(isFromCache, result, request, response);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            onJsonError(isFromCache, null, response, e);
        }
    }
    
    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e)
    {
        // The library's default error handling runs before the subclass sees the error.
        super.onError(isFromCache, call, response, e);
        onJsonError(isFromCache, call, response, e);
    }
}
