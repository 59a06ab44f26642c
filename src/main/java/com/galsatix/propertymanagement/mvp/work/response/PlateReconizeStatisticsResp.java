/*
 * Holds two lists of XYBarEntry points, day7 and day15, as the obj payload of a ResponseBase
 * subclass.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import entity.work.XYBarEntry;

import httpClient.ResponseBase;

import java.util.List;

public class PlateReconizeStatisticsResp extends ResponseBase{

    private PlateReconizeStatistics obj;

    public PlateReconizeStatistics getObj() {
        return obj;
    }

    public class PlateReconizeStatistics{

        /**
         * This code does not tie the list sizes to the numbers in the names. Each list holds
         * whatever it is given and is null until set.
         */
        private List<XYBarEntry> day7;
        private List<XYBarEntry> day15;

        public List<XYBarEntry> getDay7() {
            return day7;
        }

        public void setDay7(List<XYBarEntry> day7) {
            this.day7 = day7;
        }

        public List<XYBarEntry> getDay15() {
            return day15;
        }

        public void setDay15(List<XYBarEntry> day15) {
            this.day15 = day15;
        }
    }
}
