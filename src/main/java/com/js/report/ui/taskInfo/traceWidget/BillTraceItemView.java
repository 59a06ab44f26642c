/*
 * Fills a trace entry from one task event log by picking a layout for the event type: dispatch,
 * reject, complete, complaint, appraisal, or the initial report for any other value. Each branch
 * writes a title from string resources, the event time, a prefixed message and person lines, then
 * passes the photo URLs to setGridViewAdapter, which decides whether the grid shows.
 */
package com.js.report.ui.taskInfo.traceWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.js.report.bean.ReportTaskEventLog;
import com.jswg.report.R;

import util.ListUtils;
import util.StringUtils;

public class BillTraceItemView extends BillTraceBaseView {

    public BillTraceItemView(Context context) {
        super(context);
    }

    public BillTraceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewInfo(ReportTaskEventLog billInfoObj) {
        // Event names are compared ignoring case, so "dispatch" and "DISPATCH" choose the same
        // branch; any name that matches none of the five falls through to the initial-report
        // layout.
        if(billInfoObj.getEvent().equalsIgnoreCase("DISPATCH")){
            //DISPATCH
            setDispatchView(billInfoObj);
        }else if(billInfoObj.getEvent().equalsIgnoreCase("REJECT")){
            //REJECT
            setRejectView(billInfoObj);
        }else if(billInfoObj.getEvent().equalsIgnoreCase("COMPLETE")){
            //COMPLETE
            setCompleteView(billInfoObj);
        }else if(billInfoObj.getEvent().equalsIgnoreCase("COMPLAIN")){
            //COMPLAIN
            setComplainView(billInfoObj);
        }else if(billInfoObj.getEvent().equalsIgnoreCase("APPRAISE")){
            //APPRAISE
            setAppraiseView(billInfoObj);
        }else{
            setInitialView(billInfoObj);

        }

    }

    private void setInitialView(ReportTaskEventLog billInfoObj) {

        titleTv.setText(context.getString(R.string.init_str));
        timeTv.setText(billInfoObj.getEventTimeStr());
        // The report message is written into the content view but that view is hidden for the
        // initial entry.
        contentTv.setVisibility(View.GONE);
        contentTv.setText(billInfoObj.getMessage());
        // The person lines carry text prefixes, while the phone view gets the bare number so the
        // base view's click handler can dial it.
        meno01Tv.setText("上报人员: "+billInfoObj.getUserName());
        telTv.setText(billInfoObj.getUserTel());
        meno02Tv.setText("工单号: "+billInfoObj.getReportCode());
        setGridViewAdapter(billInfoObj.getUrlList());
    }

    /**
     * 拒绝
     * @param billInfoObj
     */
    private void setRejectView(ReportTaskEventLog billInfoObj) {
        titleTv.setText(context.getString(R.string.refuse_str));
        timeTv.setText(billInfoObj.getEventTimeStr());
        contentTv.setText("拒绝原因: "+billInfoObj.getMessage());
        meno01Tv.setText("拒绝人员: "+billInfoObj.getUserName());
        telTv.setText(billInfoObj.getUserTel());
        // Rejections have no second person line, so it is removed from layout.
        meno02Tv.setVisibility(View.GONE);
        setGridViewAdapter(billInfoObj.getUrlList());
    }

    /**
     * 分派
     * @param billInfoObj
     */
    private void setDispatchView(ReportTaskEventLog billInfoObj) {

        titleTv.setText(context.getString(R.string.dispatch_str));
        timeTv.setText(billInfoObj.getEventTimeStr());
        // An empty note hides the content line entirely instead of showing the prefix alone.
        if(StringUtils.isEmpty(billInfoObj.getMessage())){
            contentTv.setVisibility(View.GONE);

        }else{
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText("备注: "+billInfoObj.getMessage());
        }
        meno01Tv.setText("处理人员: "+billInfoObj.getUserName());
        telTv.setText(billInfoObj.getUserTel());
        meno02Tv.setText("分派人员: "+billInfoObj.getDispatchPersonName());
        setGridViewAdapter(billInfoObj.getUrlList());
    }

    /**
     * 评价
     * @param billInfoObj
     */
    private void setAppraiseView(ReportTaskEventLog billInfoObj) {
        try{
            // The evaluation block and person info become visible while the star bar inside is
            // hidden below.
            evaluationView.setVisibility(View.VISIBLE);
            personInfoView.setVisibility(View.VISIBLE);
            titleTv.setText(context.getString(R.string.appraise_str));
            timeTv.setText(billInfoObj.getEventTimeStr());
            meno01Tv.setText("处理人员: "+billInfoObj.getUserName());
            telTv.setText(billInfoObj.getUserTel());
            contentTv.setVisibility(View.GONE);

            ratingBar.setVisibility(View.GONE);

            meno02Tv.setVisibility(View.GONE);
            setGridViewAdapter(billInfoObj.getUrlList());
        }catch (Exception e){
            ratingBar.setVisibility(View.GONE);
            e.printStackTrace();

        }



    }

    /**
     * 投诉
     * @param billInfoObj
     */
    private void setComplainView(ReportTaskEventLog billInfoObj) {
        titleTv.setText(context.getString(R.string.discontent_str));
        // Complaint entries show no person details.
        personInfoView.setVisibility(View.GONE);
        timeTv.setText(billInfoObj.getEventTimeStr());
        if(StringUtils.isEmpty(billInfoObj.getMessage())){
            contentTv.setVisibility(View.GONE);
        }else{
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText("原因："+billInfoObj.getMessage());

        }

        setGridViewAdapter(billInfoObj.getUrlList());
        // Must come after setGridViewAdapter, which makes the content block visible; with no
        // photos the whole content block is hidden again.
        if(ListUtils.isEmpty(billInfoObj.getUrlList())){
            contentRootView.setVisibility(View.GONE);

        }


    }

    /**
     * 完成
     * @param billInfoObj
     */
    private void setCompleteView(ReportTaskEventLog billInfoObj) {
        titleTv.setText(context.getString(R.string.evaluate_str));
        timeTv.setText(billInfoObj.getEventTimeStr());
        // The result line is always shown with its prefix, even when the message is empty.
        contentTv.setText("处理结果: "+billInfoObj.getMessage());
        meno01Tv.setText("处理人员: "+billInfoObj.getUserName());
        telTv.setText(billInfoObj.getUserTel());
        meno02Tv.setVisibility(View.GONE);
        setGridViewAdapter(billInfoObj.getUrlList());
    }


}
