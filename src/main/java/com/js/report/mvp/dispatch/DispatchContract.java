/*
 * Defines the dispatch screen's MVP contract: the view adds nothing to IBaseView, and the
 * presenter offers the four work-order operations that DispatchPresenter implements.
 */
package com.js.report.mvp.dispatch;

import mvp.base.IBaseView;

public interface DispatchContract {
    interface View extends IBaseView {
    }

    /**
     * Every argument is text, as the request fields expect, except page, which the implementation
     * turns into a string before sending.
     */
    interface Presenter {
        //查询派单列表
        void queryDispatchList(int page, String status, String type, String areaId);

        //查询可派单员工
        void queryDispatchUserList(String areaId, String projectNo);

        //派单
        void dispatchWork(String dispatchContent, String dispatchId, String reportId, String areaId);

        //工单评价
        void judgeWork(String judgeContent, String starLevel, String reportId, String taskId, String areaId);
    }
}
