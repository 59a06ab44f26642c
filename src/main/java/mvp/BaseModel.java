/*
 * Base for network models: a subclass names its service interface through getService and builds
 * the request Observable in postDataConnection. postData records the Context, delegates to
 * postDataConnection and wraps the result with the RxHelper transformer without subscribing to it.
 * getParameter and getParameterT prepare a request body in place: they stamp app and device info,
 * log the body, then set the user token on the same object.
 */
package mvp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import httpClient.RequestBase;

import io.reactivex.Observable;

import java.util.Map;

import mvp.base.IBaseModel;
import mvp.net.HttpManager;
import mvp.util.RxHelper;

import protocol.AppSpConfig;
import protocol.UserComConfig;

import log.L;
import util.SystemUtils;

public abstract class BaseModel<T extends RequestBase, P> implements IBaseModel {

    /**
     * 网络请求apiService
     */

    private P apiService;
    protected Context context;
    private String logTag;
    public static final String LOG_TAG = "http";

    /**
     * Created on the first call, then reused from the apiService field that getCustomApiService
     * also fills.
     */
    protected P getApiService() {
        if (apiService == null)
            apiService = HttpManager.getInstance().getApiService(getService());
        return apiService;
    }

    protected P getCustomApiService(String baseUrl) {
        if (apiService == null)
            apiService = HttpManager.getInstance().getCustomApiService(baseUrl, getService());
        return apiService;
    }

    /**
     * 获取注解 interface class
     *
     * @return @POST() class
     */
    protected abstract Class<P> getService();

    /**
     * 具体网络接口发送数据
     *
     * @param cxt  context
     * @param requestValuesBase requestValuesBase
     * @param requestID 请求码
     * @return Observable
     */
    protected abstract Observable postDataConnection(Context cxt, RequestBase requestValuesBase, int requestID);

    public Observable postData(Context requestData, RequestBase requestValuesBase, int requestID) {
        this.context = requestData;
        return postDataConnection(requestData, requestValuesBase, requestID).compose(RxHelper.observableIO2Main(requestData));
    }

    /**
     * Same as the three-argument overload, but passes requestID -1 to postDataConnection.
     */
    public Observable postData(Context requestData, RequestBase requestValuesBase) {
        this.context = requestData;
        return postDataConnection(requestData, requestValuesBase, -1).compose(RxHelper.observableIO2Main(requestData));
    }

    /**
     * Mutates and returns the request it is given; the cast to R is unchecked, so a wrong R fails
     * only where the caller uses the result.
     */
    protected <R extends RequestBase> R getParameter(Context requestData, RequestBase requestValuesBase) {
        RequestBase rq = requestValuesBase;
        putAppInfo(requestData, requestValuesBase);
        logTag = rq.getLogTag();
        // 先打印参数再设置token，避免token写入日志
        L.d(LOG_TAG, logTag + " HTTP请求 Url: " + rq.getUrl() + " \n参数：" + ((Map) JSON.parse(requestToJson(rq))).toString());
        rq.setToken(UserComConfig.getUserToken(requestData));
        return (R) rq;
    }

    protected T getParameterT(Context requestData, RequestBase requestValuesBase) {
        RequestBase rq = requestValuesBase;
        putAppInfo(requestData, requestValuesBase);
        logTag = rq.getLogTag();
        // 先打印参数再设置token，避免token写入日志
        L.d(LOG_TAG, logTag + " HTTP请求 Url: " + rq.getUrl() + " \n参数：" + ((Map) JSON.parse(requestToJson(rq))).toString());
        rq.setToken(UserComConfig.getUserToken(requestData));
        return (T) rq;
    }

    /**
     * Static so a request can be stamped without a model instance; it overwrites any app version,
     * device id, phone model and OS version already set on the request.
     */
    public static void putAppInfo(Context requestData, RequestBase requestValuesBase) {
        RequestBase rq = requestValuesBase;
        rq.setAppVersion(SystemUtils.getAppVersion(requestData));
        rq.setDeviceId(AppSpConfig.getAppDeviceId(requestData));
        rq.setTerminalModel(SystemUtils.getPhoneInfo(requestData).getMobileModel());
        rq.setSysVersion(SystemUtils.getPhoneInfo(requestData).getSysVersion());
    }

    private static String requestToJson(RequestBase rb) {
        Gson gson = new Gson();
        return gson.toJson(rb);
    }

}
