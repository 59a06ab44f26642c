/*
 * String service ids that requests are sent with and that responses are matched against.
 * ChargeManage's getErrorMsg uses the three order and submit ids as switch cases.
 */
package module;

/**
 * 存放服务ID
 */

public class ServiceID {
    public static final String CUSTOM_XMPP_LOGIN = "CUSTOM_XMPP_LOGIN";
    /**
     * The value equals the constant's name and the literal ChargeManage sends, so the error lookup
     * matches.
     */
    public static final String JSCSP_ORDER_SCANGENERATE = "JSCSP_ORDER_SCANGENERATE";
    public static final String JSCSP_ORDER_CARNOGENERATE = "JSCSP_ORDER_CARNOGENERATE";
    /**
     * The constant's name differs from its value; error routing matches the value
     * "ac.estate.affirmpay".
     */
    public static final String JSCSP_INFO_CHARGE_SUBMIT = "ac.estate.affirmpay";
    public static final String AC_PAY_AUTHCODE_PAY ="ac_pay_authcodepay";
    public static final String AC_PAY_QUERY_AUTH_CODE_PAY ="ac_pay_queryauthcodepay";
    public static final String AC_QUERY_AUTH_CODE_PAY_CANCEL ="ac_pay_authcodepaycancel";
    /*************
     * 视频相关接口
     *************/
    //查询视频设备
    public static final String QUERY_VIDEO_EQUIPS = "ac.estate.queryvideoequips";
    //预览视频
    public static final String PRE_VIEW_VIDEO = "ac.equip.previewvideo";
    //查询当前视频连接数量
    public static final String QUERY_CURRENT_VIDEO_CONNECTIONS = "ac.equip.querycurrentvideoconnections";




    /******************
     * 调用语音对讲 IP phone
     *****************/
    public static final String CA_EQUIP_VOIPCALL = "ca.equip.voipcall";
    //查询区域
    public static final String QUERY_AREA_NATID = "ac.equip.queryareanatid";
    //保存视频记录
    public static final String SAVE_VIDEO_LOG = "ac.equip.savevideolog";

}
