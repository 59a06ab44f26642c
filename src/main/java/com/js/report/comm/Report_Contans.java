/*
 * Holds a string constant whose value equals its own name, used as a shared key.
 */
package com.js.report.comm;

public interface Report_Contans {
    /**
     * 工单提交成功
     */
    String bill_opt_suc = "bill_opt_suc";
}
