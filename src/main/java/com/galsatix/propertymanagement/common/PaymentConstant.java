/*
 * Holds the WeChat Open Platform app id that GlobalApplication registers.
 */
package com.galsatix.propertymanagement.common;

public class PaymentConstant {
    /** 微信开放平台应用标识 */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
