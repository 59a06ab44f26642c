/*
 * Carries subsystem codes and a date range for the income queries. It posts to the literal path
 * "jscpdo-api/writeoff/app/workbenches/queryDayIncome".
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.RequestBase;

import java.util.List;

/**
 * Used for the day, last-day and month income queries.
 */
public class DayIncomeRequest extends RequestBase {
    private List<String> subsystemCodes;
    /**
     * The dates are kept as plain Strings, so their format and whether start comes before end are
     * set entirely by the caller.
     */
    private String startDate;
    private String endDate;

    public void setSubsystemCodes(List<String> subsystemCodes) {
        this.subsystemCodes = subsystemCodes;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String getUrl() {
        return "jscpdo-api/writeoff/app/workbenches/queryDayIncome";
    }

    @Override
    public String getLogTag() {
        return "查询收入";
    }
}
