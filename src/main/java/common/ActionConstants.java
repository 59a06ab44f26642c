package common;

/**
 * 广播Action及相关常量
 */
public class ActionConstants {

    /**
     * Action=1	页面结束
     */
    public static final String ACTION_ACTIVITY_FINISH = "com.galsatix.jslife.finish";


    /**
     * Action=2	基础页面结束
     */
    public static final String ACTION_BASE_ACTIVITY_FINISH = "com.galsatix.jslife.baseactivity.finish";


    /**
     * Action=3	强制退出登录
     */
    public static final String ACTION_FORCE_LOGOUT = "com.galsatix.jslife.logout";

    /**
     *
     * 强制下线
     *
     */
    public static final String ACTION_FORCE_OFFLINE = "com.galsatix.jslife.forceoffline";

    /**
     *
     * 更新应用配置
     *
     */
    public static final String ACTION_UPDATE_APPCONFIG = "com.galsatix.property.update.appconfig";

    /**
     * UPDATE_VERSION
     */
    public static final String UPDATE_VERSION = "UPDATE_VERSION";
    /**
     * HOMEPAGE_NUMBER
     */
    public static final String HOMEPAGE_NUMBER = "HOMEPAGE_NUMBER";

}
