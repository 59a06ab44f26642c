/*
 * Sends report requests for ReportPresenter. Each public method hands its request and a connection
 * key to the inherited postData and subscribes the given observer. postDataConnection then maps
 * that key to the matching ReportApiService call: 7 to infoReport, 8 to queryReportList and 9 to
 * reportDetail. The caller must pass the key its request was built for, because each branch casts
 * the parameter to that request type.
 */
package com.js.report.mvp.report;

import android.content.Context;

import com.js.report.bean.request.RepairDetailRequest;
import com.js.report.bean.request.RepairListRequest;
import com.js.report.mvp.ReportApiService;
import com.js.report.mvp.report.request.ReportRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class ReportModel extends BaseModel<ReportRequest, ReportApiService> {


    @Override
    protected Class<ReportApiService> getService() {
        return ReportApiService.class;
    }

    @Override
    protected Observable postDataConnection(Context context, RequestBase parameter, int connectionKey) {

        Observable observable = null;
        // Any key other than 7, 8 or 9 leaves observable null, and that null is returned.
        switch (connectionKey) {
            case 7:
                observable = getApiService().infoReport((ReportRequest) getParameter(context, parameter));
                break;
            case 8:
                observable = getApiService().queryReportList((RepairListRequest) getParameter(context, parameter));
                break;
            case 9:
                observable = getApiService().reportDetail((RepairDetailRequest) getParameter(context, parameter));
                break;
        }
        return observable;
    }

    public void infoReport(Context context, ReportRequest parameter, int connectionKey, Observer observer) {
        postData(context, parameter, connectionKey)
                .subscribeWith(observer);
    }

    public void queryReportList(Context context, RepairListRequest parameter, int connectionKey, Observer observer) {
        postData(context, parameter, connectionKey)
                .subscribeWith(observer);
    }

    public void reportDetail(Context context, RepairDetailRequest parameter, int connectionKey, Observer observer) {
        postData(context, parameter, connectionKey)
                .subscribeWith(observer);
    }
}
