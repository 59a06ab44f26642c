/*
 * Declares the task screen's presenter actions. These are paging the task list, and completing,
 * rejecting or returning a task with a text, a photo list and a tenant.
 */
package com.js.report.mvp.task;

import java.util.List;

import mvp.base.IBaseView;

public interface TaskContract {
    interface View extends IBaseView {
    }

    interface Presenter {
        /**
         * 查询任务列表
         */
        void queryTaskList(int queryPageIndex, String userId, String reportCode, String tenant);

        /**
         * 公单任务办结
         */
        void completeTask(String content, String taskId, String username, List<String> hashMap, String tenant);

        /**
         * 公单任务拒绝
         */
        void rejectTask(String content, String taskId, String billId, List<String> hashMap, String tenant);

        /**
         * 退单
         */
        void backTask(String content, String taskId, String billId, List<String> hashMap, String tenant);
    }
}
