/*
 * Holds two series of hourly flow points, beforeDays and sameDays, as the obj payload of a
 * ResponseBase subclass. Each XYFlowEntry pairs an hour label with a flow count, both as strings,
 * and callers reach the series through getObj.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class ParkFlowChartResp extends ResponseBase{

    private ParkFlowChart obj;

    public ParkFlowChart getObj() {
        return obj;
    }


    /**
     * This is an inner class, not static, so building one by hand needs an enclosing response,
     * written resp.new XYFlowEntry().
     */
    public class XYFlowEntry{

        private String flowCount;
        private String hour;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getFlowCount() {
            return flowCount;
        }

        public void setFlowCount(String flowCount) {
            this.flowCount = flowCount;
        }

    }

    public class ParkFlowChart {
        /**
         * Nothing here ties this list to sameDays, so their lengths and hours can differ. Either
         * list is null until it is set.
         */
        private List<XYFlowEntry> beforeDays;
        private List<XYFlowEntry> sameDays;

        public List<XYFlowEntry> getBeforeDays() {
            return beforeDays;
        }

        public void setBeforeDays(List<XYFlowEntry> beforeDays) {
            this.beforeDays = beforeDays;
        }

        public List<XYFlowEntry> getSameDays() {
            return sameDays;
        }

        public void setSameDays(List<XYFlowEntry> sameDays) {
            this.sameDays = sameDays;
        }

    }
}
