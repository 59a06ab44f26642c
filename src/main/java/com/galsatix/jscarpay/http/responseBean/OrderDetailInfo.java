/*
 * Holds one trade-state string, returned as the empty literal whenever StringUtils.isEmpty reports
 * it empty.
 */
package com.galsatix.jscarpay.http.responseBean;

import util.StringUtils;

public class OrderDetailInfo {

    private String tradeState;

    public String getTradeState() {
        return StringUtils.isEmpty(tradeState) ? "" : tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }
}
