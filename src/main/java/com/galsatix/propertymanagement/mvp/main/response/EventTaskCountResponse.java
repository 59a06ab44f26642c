/*
 * Response whose obj holds two groups of counts, taskCount and serviceCount, each with evaluate,
 * price, deal and total figures. The two count classes have the same four int fields, so code that
 * reads one can read the other the same way.
 */
package com.galsatix.propertymanagement.mvp.main.response;

import httpClient.ResponseBase;

public class EventTaskCountResponse extends ResponseBase{
    private EventTaskCountEntity obj;

    public EventTaskCountEntity getObj() {
        return obj;
    }

    public void setObj(EventTaskCountEntity obj) {
        this.obj = obj;
    }

    /**
     * Non-static inner class: building one in code needs an outer response instance, as in
     * response.new EventTaskCountEntity(); either group may be null if never set.
     */
    public class EventTaskCountEntity{
       private TaskCount taskCount;
       private ServiceCount serviceCount;

        public TaskCount getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(TaskCount taskCount) {
            this.taskCount = taskCount;
        }

        public ServiceCount getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(ServiceCount serviceCount) {
            this.serviceCount = serviceCount;
        }
    }

    /**
     * Each field is a primitive int, so a count never set reads 0 and can't be told apart from a
     * real zero; totalCount is stored as given and not summed from the other three here.
     */
    public class TaskCount{
      private int evaluateCount;
      private int priceCount;
      private int dealCount;
      private int totalCount;

        public int getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(int evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public int getPriceCount() {
            return priceCount;
        }

        public void setPriceCount(int priceCount) {
            this.priceCount = priceCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }
    }

    /**
     * Same layout as TaskCount but a separate type, so a value of one can't be passed where the
     * other is expected.
     */
    public class ServiceCount{
        private int evaluateCount;
        private int priceCount;
        private int dealCount;
        private int totalCount;

        public int getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(int evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public int getPriceCount() {
            return priceCount;
        }

        public void setPriceCount(int priceCount) {
            this.priceCount = priceCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }
    }
}
