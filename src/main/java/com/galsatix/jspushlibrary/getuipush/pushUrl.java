/*
 * Holds server base URLs from Constants and the bind-cid endpoint, concatenated once when the
 * class loads.
 */
package com.galsatix.jspushlibrary.getuipush;

import db.Constants;

public class pushUrl {
    public static String BASE_URL = Constants.BASE_HTTP_URL;
    public static String WEB_BASE_URL = Constants.WEB_BASE_URL;

    /**
     * 绑定cid
     */
    public static String jwg_user_bind_cid = BASE_URL + "/jwg_user/bind_cid";
}
