/*
 * Holds two chart series in obj, one by hour and one by day, each a list of XYBarEntry kept as
 * received. Either list may be null when the response leaves it out.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import entity.work.XYBarEntry;

import httpClient.ResponseBase;

import java.util.List;

public class EquipmentOfflineStatisticsResp extends ResponseBase {

    private EquipmentOfflineStatistics obj;

    public EquipmentOfflineStatistics getObj() {
        return obj;
    }

    public class EquipmentOfflineStatistics {

        /**
         * The setters store list references without copying, so caller edits remain visible.
         */
        private List<XYBarEntry> hour; //小时统计
        private List<XYBarEntry> day; //天统计

        public List<XYBarEntry> getHour() {
            return hour;
        }

        public void setHour(List<XYBarEntry> hour) {
            this.hour = hour;
        }

        public List<XYBarEntry> getDay() {
            return day;
        }

        public void setDay(List<XYBarEntry> day) {
            this.day = day;
        }
    }


}
