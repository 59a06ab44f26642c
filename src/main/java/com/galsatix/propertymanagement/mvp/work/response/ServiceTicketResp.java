/*
 * Holds service-ticket totals under obj, next to whatever ResponseBase carries, with every count
 * kept as an unparsed String.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class ServiceTicketResp extends ResponseBase {
    /**
     * No setter is declared, so obj can only be assigned from inside this class or by reflection.
     * Otherwise getObj returns null.
     */
    private ServiceTicket obj;

    public ServiceTicket getObj() {
        return obj;
    }

    public class ServiceTicket{
        /**
         * No checks tie the totals together; for example, the uncompleted and served counts need
         * not add up to any other figure here.
         */
        private String unCompletedTotal;
        private String servedTotal; //已完成的总单数
        private String paymentTotal;
        private String evaluatedTotal;  //已评价的单数

        public String getUnCompletedTotal() {
            return unCompletedTotal;
        }
        public void setUnCompletedTotal(String unCompletedTotal) {
            this.unCompletedTotal = unCompletedTotal;
        }
        public String getServedTotal() {
            return servedTotal;
        }
        public void setServedTotal(String servedTotal) {
            this.servedTotal = servedTotal;
        }
        public String getPaymentTotal() {
            return paymentTotal;
        }
        public void setPaymentTotal(String paymentTotal) {
            this.paymentTotal = paymentTotal;
        }
        public String getEvaluatedTotal() {
            return evaluatedTotal;
        }
        public void setEvaluatedTotal(String evaluatedTotal) {
            this.evaluatedTotal = evaluatedTotal;
        }

    }
}
