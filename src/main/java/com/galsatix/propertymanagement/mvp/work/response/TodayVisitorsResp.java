/*
 * Wraps today's visitor counts in obj. Unlike the sibling responses, the counts are int, so they
 * are ready for arithmetic without parsing.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class TodayVisitorsResp extends ResponseBase {
    /**
     * Only a getter is declared; when nothing assigns obj, getObj returns null, so check it before
     * reading counts.
     */
    private TodayVisitors obj;

    public TodayVisitors getObj() {
        return obj;
    }

    public class TodayVisitors{
        /**
         * Unset int fields default to 0, so a count that was never filled in looks the same as a
         * real zero.
         */
        private int visitorSum;   //今日访客总数
        private int visitingSum;  //预约访客数量
        private int unArriveSum;    //未到访数量
        private int staySum;    //驻留访客
        private int endedSum;   //结束访客
        private int expiredSum; //过期访客
        /**
         * Nothing checks that the category counts add up to visitorSum; a visitorSum of 5 with
         * categories summing to 4 is accepted as is.
         */
        private int otherSum;   //其他

        public int getVisitorSum() {
            return visitorSum;
        }

        public void setVisitorSum(int visitorSum) {
            this.visitorSum = visitorSum;
        }

        public int getVisitingSum() {
            return visitingSum;
        }

        public void setVisitingSum(int visitingSum) {
            this.visitingSum = visitingSum;
        }

        public int getUnArriveSum() {
            return unArriveSum;
        }

        public void setUnArriveSum(int unArriveSum) {
            this.unArriveSum = unArriveSum;
        }

        public int getStaySum() {
            return staySum;
        }

        public void setStaySum(int staySum) {
            this.staySum = staySum;
        }

        public int getEndedSum() {
            return endedSum;
        }

        public void setEndedSum(int endedSum) {
            this.endedSum = endedSum;
        }

        public int getExpiredSum() {
            return expiredSum;
        }

        public void setExpiredSum(int expiredSum) {
            this.expiredSum = expiredSum;
        }

        public int getOtherSum() {
            return otherSum;
        }

        /**
         * Setters accept any int, including negatives, without checks.
         */
        public void setOtherSum(int otherSum) {
            this.otherSum = otherSum;
        }
    }
}
