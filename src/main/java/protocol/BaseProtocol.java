/*
 * Fills a RequestBase with app version, device id, phone model and OS version, then sets a token.
 * The token is either the stored user token or null. Next it serialises the request with Gson and
 * posts the JSON through HttpClient using the request's own log tag and URL.
 */
package protocol;

import android.content.Context;

import com.google.gson.Gson;

import httpClient.HttpCallBack;
import httpClient.HttpClient;
import httpClient.RequestBase;

import util.SystemUtils;

public class BaseProtocol {
    public static void postConnection(Context context, RequestBase request,HttpCallBack httpCallBack){
        // The app info and token must be set before requestToJson runs, because serialisation only
        // captures the fields present at that moment.
        putAppInfo(context, request);
        // The token is looked up under a key built from the stored user id, so a call made before
        // a user id is saved reads a different key.
        request.setToken(UserComConfig.getUserToken(context));
        String json = requestToJson(request);
        postConnectionByJson(context,request.getLogTag(), request.getUrl(), json, httpCallBack);
    }

    public static void postConnectionNoToken(Context context, RequestBase request,HttpCallBack httpCallBack){
        putAppInfo(context, request);
        // With a default Gson, null fields are left out of the JSON, so this body carries no token
        // field at all.
        request.setToken(null);
        String json = requestToJson(request);
        postConnectionByJson(context,request.getLogTag(), request.getUrl(), json, httpCallBack);
    }

    public static void putAppInfo(Context context, RequestBase request) {
        request.setAppVersion(SystemUtils.getAppVersion(context));
        request.setDeviceId(AppSpConfig.getAppDeviceId(context));
        request.setTerminalModel(SystemUtils.getPhoneInfo(context).getMobileModel());
        request.setSysVersion(SystemUtils.getPhoneInfo(context).getSysVersion());
    }

    public static void postConnectionByJson(Context context,String tag, String url, String json, HttpCallBack httpCallBack) {
        HttpClient.postConnectionByJson(context,tag, url, json, httpCallBack);
    }

    /**
     * A new Gson instance is built for each request.
     */
    private static String requestToJson(RequestBase request){
        Gson gson = new Gson();
        return gson.toJson(request);
    }
}
