/*
 * Declares the report screen's contract: submitting a report with a photo list, paging the report
 * list, and loading one report's detail.
 */
package com.js.report.mvp.report;

import java.util.List;

import mvp.base.IBaseView;

public interface ReportContract {
    interface View extends IBaseView {
    }

    interface Presenter {
        void infoReport(String reportUserCode, String content, String reportAreaCode, List<String> hashMap);

        void queryReportList(String typeCode, String status, int pageIndex);

        void reportDetail(String recordId);
    }
}
