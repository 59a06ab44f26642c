/*
 * Routes the main screen's network calls: each public method hands its request and a numeric
 * request code to the inherited postData and subscribes the caller's Observer to the result, while
 * postDataConnection maps each code to one MainApiService endpoint and casts the prepared
 * parameter to that endpoint's request type. The service class from getService and this
 * code-to-endpoint table are what this subclass supplies to BaseModel.
 */
package com.galsatix.propertymanagement.mvp.main;

import android.content.Context;

import com.galsatix.propertymanagement.mvp.MainApiService;
import com.galsatix.propertymanagement.mvp.main.request.AppNewVersionRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckTaskIgnoreRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckTaskRequest;
import com.galsatix.propertymanagement.mvp.main.request.EventTaskCountRequest;
import com.galsatix.propertymanagement.mvp.main.request.FrequentlyFuncRequest;
import com.galsatix.propertymanagement.mvp.main.request.InitDataRequest;
import com.galsatix.propertymanagement.mvp.main.request.MsgRequest;
import com.galsatix.propertymanagement.mvp.main.request.OrgTreeRequest;
import com.galsatix.propertymanagement.mvp.main.request.OweFeeRequest;
import com.galsatix.propertymanagement.mvp.main.request.SendEventTrackingRequest;
import com.galsatix.propertymanagement.mvp.main.request.UpdateFrequentlyFuncRequest;
import com.galsatix.propertymanagement.mvp.work.request.MerchantListRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class MainModel extends BaseModel<InitDataRequest, MainApiService> {
    /**
     * Supplies the interface whose methods getApiService() calls in postDataConnection.
     */
    @Override
    protected Class<MainApiService> getService() {
        return MainApiService.class;
    }

    /**
     * Chooses the endpoint by requestCode alone; the request is first prepared with the context
     * through getParameter or getParameterT, and that result is cast to the type the chosen
     * endpoint takes. For example code 68 calls queryOweFreezeInfo with an OweFeeRequest, and code
     * 100 calls getOrgTree with an OrgTreeRequest.
     */
    @Override
    protected Observable postDataConnection(Context context, RequestBase request, int requestCode) {
        // Stays null for any code not listed below, such as 50, so the method then returns null
        // rather than throwing.
        Observable observable = null;

        switch (requestCode) {
            // Only this case uses getParameterT; the other eleven cases all use getParameter.
            case 3:
                observable = getApiService().queryInitData((InitDataRequest) getParameterT(context, request));
                break;

            case 33:
                // Each cast like this one assumes the prepared parameter has the class the
                // endpoint expects; if it is of another class, the cast throws ClassCastException.
                observable = getApiService().queryFrequentlyList((FrequentlyFuncRequest) getParameter(context, request));
                break;

            case 34:
                observable = getApiService().updateFrequentlyList((UpdateFrequentlyFuncRequest) getParameter(context, request));
                break;

            case 35:
                observable = getApiService().queryMsgList((MsgRequest) getParameter(context, request));
                break;

            case 42:
                observable = getApiService().getEventTaskCount((EventTaskCountRequest) getParameter(context, request));
                break;

            case 43:
                observable = getApiService().sendEventTracking((SendEventTrackingRequest) getParameter(context, request));
                break;

            case 44:
                observable = getApiService().getNewestAppVersionInfo((AppNewVersionRequest) getParameter(context, request));
                break;

            case 68:
                observable = getApiService().queryOweFreezeInfo((OweFeeRequest) getParameter(context, request));
                break;

            case 100:
                observable = getApiService().getOrgTree((OrgTreeRequest) getParameter(context, request));
                break;

            // Case order has no effect in a switch: 86 sits after 100 here, yet each code still
            // reaches only its own branch because every case ends in break.
            case 86:
                observable = getApiService().queryMerchantList((MerchantListRequest) getParameter(context, request));
                break;

            case 96:
                observable = getApiService().queryCheckTask((CheckTaskRequest) getParameter(context, request));
                break;

            case 97:
                observable = getApiService().sendCheckTaskIgnore((CheckTaskIgnoreRequest) getParameter(context, request));
                break;
        }

        return observable;
    }

    /**
     * Nothing in these wrappers checks requestCode or relates it to the request's class; callers
     * pass the code listed for the intended endpoint in postDataConnection, for example 3 for
     * queryInitData here.
     */
    public void initData(Context context, InitDataRequest request, int requestCode, Observer stringObservable) {
        postData(context, request, requestCode).subscribeWith(stringObservable);
    }

    public void queryFrequentlyFuncList(Context context, FrequentlyFuncRequest request, int requestCode,
                                        Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    public void updateFrequentlyFuncList(Context context, UpdateFrequentlyFuncRequest request, int requestCode,
                                         Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    public void queryMessageList(Context context, MsgRequest request, int requestCode, Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    /**
     * Sends an EventTaskCountRequest, which case 42 routes to getEventTaskCount.
     */
    public void queryMyRepairCount(Context context, EventTaskCountRequest request, int requestCode, Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    public void sendEventTracking(Context context, SendEventTrackingRequest request, int requestCode, Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    /**
     * Pairs with case 44, getNewestAppVersionInfo.
     */
    public void queryAppNewVersion(Context context, AppNewVersionRequest request, int requestCode, Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    public void queryOweFreezeInfo(Context context, OweFeeRequest request, int requestCode, Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    public void queryOrgTree(Context context, OrgTreeRequest request, int requestCode, Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    /**
     * MerchantListRequest comes from the work package rather than main; it pairs with code 86.
     */
    public void queryMerchantList(Context context, MerchantListRequest request, int requestCode, Observer observer) {
        postData(context, request, requestCode).subscribeWith(observer);
    }

    public void queryCheckTask(Context context, CheckTaskRequest request, int requestCode, Observer observer){
        postData(context, request, requestCode).subscribeWith(observer);
    }

    /**
     * Pairs with code 97, sendCheckTaskIgnore.
     */
    public void sendCheckTaskIgnore(Context context, CheckTaskIgnoreRequest request, int requestCode, Observer observer){
        postData(context, request, requestCode).subscribeWith(observer);
    }
}
