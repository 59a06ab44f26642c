/*
 * Builds each charge endpoint by appending a fixed path to a base URL from Constants. The
 * concatenation runs once, when the class loads, so reassigning BASE_URL or WEB_BASE_URL later
 * leaves every derived URL pointing at the old base.
 */
package com.galsatix.jscarpay.http;

import db.Constants;

public class CarPayHttpUrl {

    public static String BASE_URL = Constants.BASE_HTTP_URL;
    public static String WEB_BASE_URL = Constants.WEB_BASE_URL;
    public static String order_detail_url = BASE_URL + "/charge/order_detail";
    public static String charge_face_pay = BASE_URL + "/charge/face_pay";
    public static String cancel_face_pay = BASE_URL + "/charge/cancel_face_pay";
    public static String charge_order_carnogenerate = BASE_URL + "/charge/order_carnogenerate";
    public static String charge_scan_generate = BASE_URL + "/charge/scan_generate";
    public static String confirm_pay = BASE_URL + "/charge/affirm_pay";
    public static String Web_Similer_Car_No_Url = WEB_BASE_URL + "/mobileGuard/mobileGuard.html";

}
