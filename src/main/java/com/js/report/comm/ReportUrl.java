/*
 * Holds full endpoint URLs for the complaint, task and dispatch services, each built by appending
 * a path to a base URL taken from Constants.
 */
package com.js.report.comm;

import db.Constants;

public interface ReportUrl {
    String BASE_URL = Constants.BASE_HTTP_URL;
    String WEB_BASE_URL = Constants.WEB_BASE_URL;
    //上报投诉报修
    String report_complaint_repair = BASE_URL + "/complaint_repair/report";
    //查询投诉报修列表
    String report_complaint_list = BASE_URL + "/complaint_repair/list";
    //查询投诉报修详情
    String report_complaint_detail = BASE_URL + "/complaint_repair/detail";
    //获取我的任务列表
    String tasks_my_task = BASE_URL + "/tasks/my_task";
    //获取派单列表信息
    String diapatch_work_list = BASE_URL + "/diapatch_work/list";
    //派单
    String diapatch_work_diapatch = BASE_URL + "/diapatch_work/diapatch";
    //完成任务
    String tasks_accomplish = BASE_URL + "/tasks/accomplish";
    //拒绝任务
    String tasks_refuse = BASE_URL + "/tasks/refuse";
    //完成工单评价
    String diapatch_work_judge = BASE_URL + "/diapatch_work/judge";
    //派单可选择用户列表
    String diapatch_user_list = BASE_URL + "/diapatch_work/diapatch_user_list";
    //查询公共设施数额
    String get_communal_amount = BASE_URL + "/communal/amount";
}
