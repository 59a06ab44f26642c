package protocol;

import db.Constants;

/** Explanation pages of the work cards, on the web base (read when this class is first used). */
public class Https {

    public static String HTTP_CHANGE_LOW_INCOME_EXPLAIN = Constants.WEB_BASE_URL + "/jscp_wechat/index.html#/lowIncomeExplain";
    public static String HTTP_SERVICE_ORDER_INTRO = Constants.WEB_BASE_URL + "/jscp_wechat/index.html#/serviceOrderIntro";
}
