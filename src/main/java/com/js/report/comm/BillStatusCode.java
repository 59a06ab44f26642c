/*
 * Maps work-order status codes from the server to Chinese display names, and joins all four codes
 * into one comma-separated string for an all-status query.
 */
package com.js.report.comm;

/**
 * ClassName:BillStatusCode
 * Description:工单状态
 */
public class BillStatusCode {
    public static final String WF_HANDLING = "WF-HANDLING";
    public static final String HANDLING = "HANDLING";
    public static final String WF_FEEDBACK = "WF_FEEDBACK";
    public static final String COMPLETED = "COMPLETED";
    //全部状态查询状态码拼接
    public static final String ALL = WF_HANDLING + "," + HANDLING
            + "," + WF_FEEDBACK + "," + COMPLETED;


    /**
     * 根据返回的状态值获取状态名称
     */
    public static String getStatusName(String status) {
        // status must be non-null, since the call is made on it; case is ignored, so "completed"
        // also yields 已结束.
        if (status.equalsIgnoreCase(WF_HANDLING)) {
            return "未处理";
        } else if (status.equalsIgnoreCase(HANDLING)) {
            return "处理中";
        } else if (status.equalsIgnoreCase(WF_FEEDBACK)) {
            return "待评价";
        } else if (status.equalsIgnoreCase(COMPLETED)) {
            return "已结束";
        } else {
            // Any unmatched code lands here, including the joined ALL string, so it also yields
            // 全部.
            return "全部";
        }
    }
}
