package com.galsatix.property.activity.assistant;

/** Codes the old charging screens send. */
public class CommonEnum {

    /** Where a parking order comes from, sent as its orderType: SP a scanned code, FCT a vehicle's card. */
    public enum 商品来源 {
        SP, FCT;

        public String id() {
            return name();
        }
    }
}
