/*
 * Reply for the income chart. obj holds two series, beforeDays and sameDays, and each entry pairs
 * an hour with a totalMoney. Both values are strings, and getters return the lists as stored,
 * which may be null.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class ParkIncomeChartResp extends ResponseBase {
    private IncomeChart obj;

    public IncomeChart getObj() {
        return obj;
    }

    public static class IncomeChart {
        private List<XYIncomeEntry> beforeDays;
        private List<XYIncomeEntry> sameDays;

        public List<XYIncomeEntry> getBeforeDays() {
            return beforeDays;
        }

        public List<XYIncomeEntry> getSameDays() {
            return sameDays;
        }
    }

    public static class XYIncomeEntry {
        private String hour;
        private String totalMoney;

        public String getHour() {
            return hour;
        }

        public String getTotalMoney() {
            return totalMoney;
        }
    }
}
