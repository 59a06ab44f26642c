/*
 * Carries a merchant amount payload, a withdrawal amount and a settlement sum held as strings, in
 * the obj field of a ResponseBase subclass.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

public class MerchantAmountResp extends ResponseBase{

    private MerchantAmount obj;

    public MerchantAmount getObj() {
        return obj;
    }


    /**
     * This is a non-static inner class, so each instance is bound to an enclosing
     * MerchantAmountResp.
     */
    public class MerchantAmount{

        private String withdAmount;
        private String sumSettAmount;

        public String getWithdAmount() {
            return withdAmount;
        }

        public void setWithdAmount(String withdAmount) {
            this.withdAmount = withdAmount;
        }

        public String getSumSettAmount() {
            return sumSettAmount;
        }

        public void setSumSettAmount(String sumSettAmount) {
            this.sumSettAmount = sumSettAmount;
        }
    }
}
