/*
 * Turns report screen actions into requests and rebuilds a report's event timeline. Each action
 * method fills a request from its arguments. It adds the signed-in user's id, and for new reports
 * also the phone, account and name, all read from UserComConfig. It tags the request with a key
 * through setFlag and passes it to ReportModel with this presenter as observer, so results arrive
 * through onSuccess. getEventListFromDetail flattens the event logs of every bill in a
 * RepairDetail into one numbered list and appends an initial entry built by getInitLog.
 */
package com.js.report.mvp.report;

import android.app.Activity;

import com.js.report.bean.BillProcess;
import com.js.report.bean.RepairDetail;
import com.js.report.bean.ReportTaskEventLog;
import com.js.report.bean.request.RepairDetailRequest;
import com.js.report.bean.request.RepairListRequest;
import com.js.report.mvp.report.request.ReportRequest;

import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BasePresenter;

import protocol.UserComConfig;

import util.ListUtils;

public class ReportPresenter extends BasePresenter<ReportContract.View, ResponseBase> implements ReportContract.Presenter {
    /**
     * Model obtained from the base presenter; all three request methods send through it.
     */
    private ReportModel mModel = getModel(ReportModel.class);

    public ReportPresenter(Activity mContext) {
        super(mContext);
    }


    @Override
    protected String getTypeKey(ResponseBase tResponse) {
        return null;
    }

    /**
     * The photo list argument is sent unchanged, reportUserCode becomes the request's type code
     * and reportAreaCode its area id.
     */
    @Override
    public void infoReport(String reportUserCode, String content, String reportAreaCode, List<String> hashMap) {

        ReportRequest request = new ReportRequest();
        request.setAreaId(reportAreaCode);
        request.setUserId(UserComConfig.getUserId(context));
        request.setContent(content);
        request.setTypeCode(reportUserCode);
        request.setPersonTel(UserComConfig.getPersonPhone(context));
        request.setAccountNo(UserComConfig.getUserAccount(context));
        request.setUserName(UserComConfig.getPersonName(context));
        request.setPhotoList(hashMap);
        // 7 is the key ReportModel.postDataConnection routes to infoReport; the value getFlag
        // reads back from the request's url is what the model switches on.
        setFlag(request, 7);
        mModel.infoReport(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryReportList(String typeCode, String status, int pageIndex) {
        RepairListRequest request = new RepairListRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setTypeCode(typeCode);
        request.setPageIndex(String.valueOf(pageIndex));
        request.setStatus(status);
        // Key 8 selects queryReportList in ReportModel, and key 9 below selects reportDetail.
        setFlag(request, 8);
        mModel.queryReportList(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void reportDetail(String recordId) {
        RepairDetailRequest request = new RepairDetailRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setRecordId(recordId);
        setFlag(request, 9);
        mModel.reportDetail(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void onSuccess(int flag, ResponseBase response) {
        super.onSuccess(flag, response);
    }

    /**
     * 从公单详情中获取 事件消息
     */

    public ArrayList<ReportTaskEventLog> getEventListFromDetail(RepairDetail detail) {
        // Indices run across all bills in order, starting at 0. For example, bills with 2 and 3
        // logs give indices 0 to 4, and i ends at 5 for the initial entry.
        ArrayList<ReportTaskEventLog> reportLogList = new ArrayList<>();
        int i = 0;
        if (ListUtils.isNotEmpty(detail.getBillList())) {
            for (BillProcess billData : detail.getBillList()) {
                if (ListUtils.isNotEmpty(billData.getReportTaskEventLogList())) {
                    // The setters act on the log objects held in the detail's lists, so the detail
                    // itself is changed as well as the returned list.
                    for (ReportTaskEventLog eventLog : billData.getReportTaskEventLogList()) {
                        eventLog.setIndex(i);
                        i++;
                        eventLog.setReportCode(detail.getReportCode());
                        eventLog.setBillId(detail.getRecordId());
                        eventLog.setBillProduceUserName(detail.getPersonName());
                        eventLog.setBillProduceUserTel(detail.getPersonTel());
                        // Event names match ignoring case. DISPATCH, REJECT, COMPLETE and COMPLAIN
                        // take the receiving person's name, code and phone from the bill, and
                        // DISPATCH also records the dispatcher.
                        if (eventLog.getEvent().equalsIgnoreCase("DISPATCH")) {
                            eventLog.setUserName(billData.getReceivePersonName());
                            eventLog.setUserCode(billData.getReceiveUserCode());
                            eventLog.setUserTel(billData.getReceivePersonTel());
                            eventLog.setDispatchPersonName(billData.getDispatchPersonName());
                        }
                        if (eventLog.getEvent().equalsIgnoreCase("REJECT")) {
                            eventLog.setUserName(billData.getReceivePersonName());
                            eventLog.setUserCode(billData.getReceiveUserCode());
                            eventLog.setUserTel(billData.getReceivePersonTel());
                        }
                        if (eventLog.getEvent().equalsIgnoreCase("COMPLETE")) {
                            eventLog.setUserName(billData.getReceivePersonName());
                            eventLog.setUserCode(billData.getReceiveUserCode());
                            eventLog.setUserTel(billData.getReceivePersonTel());
                            // A completed event shows the bill's photos, while a complaint below
                            // shows the bill's reject photos.
                            eventLog.setUrlList(billData.getBillPhotoList());
                        }

                        if (eventLog.getEvent().equalsIgnoreCase("COMPLAIN")) {
                            eventLog.setUserName(billData.getReceivePersonName());
                            eventLog.setUserCode(billData.getReceiveUserCode());
                            eventLog.setUserTel(billData.getReceivePersonTel());
                            eventLog.setUrlList(billData.getRejectPhotoList());
                        }

                        // Appraisal data sits on the detail rather than the bill, so the star
                        // level and appraiser come from there.
                        if (eventLog.getEvent().equalsIgnoreCase("APPRAISE")) {
                            eventLog.setStarLevel(detail.getStarLevel());
                            eventLog.setUserTel(detail.getAppraiserTel());
                            eventLog.setUserName(detail.getAppraiserName());
                        }
                        reportLogList.add(eventLog);
                    }
                }
            }
        }

        // The initial entry is appended last and takes the next index. With no bills or no logs,
        // the list holds only this entry, at index 0.
        ReportTaskEventLog eventLog = getInitLog(detail, i);
        reportLogList.add(eventLog);
        return reportLogList;
    }


    /**
     * Builds the entry for the report's creation: event "initial", time from the detail's create
     * time, the reporter as user, and the detail's own photos.
     */
    private ReportTaskEventLog getInitLog(RepairDetail detail, int i) {
        ReportTaskEventLog eventLog = new ReportTaskEventLog();
        eventLog.setIndex(i);
        eventLog.setTaskId(detail.getTaskId());
        eventLog.setReportCode(detail.getReportCode());
        eventLog.setEvent("initial");
        eventLog.setEventTimeStr(detail.getCreateTime());
        eventLog.setBillId(detail.getRecordId());
        eventLog.setBillProduceUserName(detail.getPersonName());
        eventLog.setUserTel(detail.getPersonTel());
        eventLog.setUserName(detail.getPersonName());
        eventLog.setUrlList(detail.getPhotoList());

        return eventLog;
    }
}
