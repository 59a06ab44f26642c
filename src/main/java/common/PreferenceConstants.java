/*
 * Collects string keys for stored key-value settings: identity and login data, project and area
 * codes, patrol session values, version and upgrade flags, refresh markers, and debug switches.
 * Each constant is only a lookup name, not the stored value. Most keys equal their field names, so
 * a stored entry can usually be matched to its constant by text. Code that writes a setting and
 * code that reads it must use the same constant. Retyping a literal risks a silent miss that
 * returns the default.
 */
package common;

/**
 * 
 * 存放常量Key
 * 
 */
public class PreferenceConstants {
	

	
	
	/**
	 * Keys in this group identify the signed-in person, customer and user as separate entries.
	 * Storing one never fills another.
	 */
	public static final String PERSON_ID="PERSON_ID";
	public static final String PERSON_CODE = "PERSON_CODE";
	public static final String CUSTOMER_ID = "CUSTOMER_ID";
	public static final String USER_CODE="USER_CODE";
	public static final String CLIENT_CID = "CLIENT_CID"; //个推的Cid码， 用于消息推送的
	public static final String PHONE_DEVICE_ID="PHONE_DEVICE_ID"; //手机的设备号，根据不同的设备号进行不同的登录处理
	public static final String PARK_CODE = "PARK_CODE";  //小区编码
	/**
	 * This is a distinct key from PARK_CODE above, so the id and the code are stored as separate
	 * entries.
	 */
	public static final String PARK_ID = "PARK_ID";
	public static final String USER_ACCOUNT="USER_ACCOUNT"; // 登录的账号
	public static final String USER_PWD = "USER_PWD"; //登录的密码
	public static final String PRE_PARK_PAY_FEE_ORDER_NO = "PRE_PARK_PAY_FEE_ORDER_NO"; //预支付单号， 用于去支付中过程中断网，用于和服务器同步
	public static final String PERSON_NAME = "PERSON_NAME";
	public static final String PROJECT_NAME = "PROJECT_NAME"; //小区名称
	/**
	 * This is one of several version keys here, alongside VERSION_NO, VERSION_NO_LOCAL,
	 * VERSION_NAME, SYS_VERSION, APP_VERSION and SETUP_VERSION. Each names its own entry, so
	 * reading one never returns another's value.
	 */
	public static final String VERSION_INFO="VERSION_INFO";
	public static final String USER_ID = "USER_ID";
	public static final String USER_MEDIA_ID="USER_MEDIA_ID";
    public static final String USER_REQUEST_SERVICE_TEMP = "USER_REQUEST_SERVICE_TEMP";  //新的服务列表位置
    public static final String BILL_NO_DEAL_ACCOUNT = "BILL_NO_DEAL_ACCOUNT";
    public static final String DISPATCH_NO_DEAL_ACCOUNT="DISPATCH_NO_DEAL_ACCOUNT";
    public static final String NOTE_NO_DEAL_ACCOUNT = "NOTE_NO_DEAL_ACCOUNT";

	/**
	 * Not a storage key: the value is the platform's standard phone-state broadcast action string,
	 * kept here beside the keys.
	 */
	public static final String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";


	/**获取验证码后是否同意过协议行为**/
	public static final String AGREEMENT = "AGREEMENT";

	/**管理员用户**/
	public static final String ADMINISTRATOR = "Administrator";
	/**
	 * A mixed-case role string kept beside ADMINISTRATOR. Unlike the upper-case keys around it,
	 * the field name and value differ in case.
	 */
	public static final String OPERATER = "Operater";

	public static final String PERSON_SEAT_TYPE = "PERSON_SEAT_TYPE";  //座席类型

	/***巡更*****/
	public static final String XUN_GENG_PROJECT_NO = "XUN_GENG_PROJECT_NO"; //项目编码
	/**
	 * The field and its value share the GEGN spelling, so lookups must use this constant rather
	 * than retyping the key.
	 */
	public static final String XUN_GEGN_TASK_ID = "XUN_GEGN_TASK_ID";//计划id
	public static final String XUN_GENG_START_TIME = "XUN_GENG_START_TIME";//巡更开始时间
    /**
     * Together with the three keys above, this covers one patrol session: project, plan, start
     * time and person.
     */
    public static final String XUN_GENG_PERSON_NO = "XUN_GENG_PERSON_NO";//巡更巡更人员编号

	//个推 ID
	/**个推是否绑定成功**/
	public  static final String BIND_CID_STATUS="BIND_CID_STATUS";

	public static final String PERSON_PHONE = "PERSON_PHONE";//个人手机

	public static final String WEB_PARAM = "WEB_PARAM"; //存储链接和签名

	public static final String NISSP_URL = "NISSP_URL"; //存储NISSP地址链接

	public static final String NETWORK_TOKEN_VALUE = "NETWORK_TOKEN_VALUE"; //网络请求token值

	/**
	 * This is separate from PROJECT_NAME and XUN_GENG_PROJECT_NO. Each is its own entry even when
	 * the stored values coincide.
	 */
	public static final String PROJECT_NO="PROJECT_NO";

	/***视频专用*****/
	public static final String USER_PWD_IS_SAFE = "USER_PWD_IS_SAFE"; //用户密码是否安全
	public static final String USER_NO_READ_MSG = "USER_NO_READ_MSG";//当前未读消息数
	public static final String SALE_NOTICE_STATE = "SALE_NOTICE_STATE";//不再弹出短信窗口
	public static final String SUB_SYSTEM_CODE = "SUB_SYSTEM_CODE";//来源编码
	public static final String SENTRY_BOX_MESSAGE = "SENTRY_BOX_MESSAGE";//岗亭值班员信息
	public static final String AREA_TEL = "AREA_TEL";//当前小区的电话号
	public static final String MOBILE_MODEL = "MOBILE_MODEL";//机身体型
	public static final String WORK_NEED_REFRESH_DATA = "WORK_NEED_REFRESH_DATA";//工作的数据时候需要刷新
	public static final String MINE_NEED_REFRESH_DATA= "MINE_NEED_REFRESH_DATA";
	public static final String HOME_NEED_REFRESH_STATUS="HOME_NEED_REFRESH_STATUS";
	public static final String IS_MASTER_ACCT="IS_MASTER_ACCT";//是否为主账号,来自于用户范围查询接口是否为空
	public static final String USER_FUNC_CODE_STR = "USER_FUNC_CODE_STR";//用户所有权限拼接的编码字符串

	/*************************************************************************************************************/
	/** 库存参数 **/
	public static final String INVENTORY_PROVICE = "INVENTORY_PROVICE";
	public static final String SETUP_VERSION = "SETUP_VERSION";
	public static final String AREA_ID = "USER_AVATAR";
	public static final String PROVICE = "PROVICE";//巡更省份

	public static final String CAMARE_GUIDE = "CAMARE_GUIDE";//摄像头使用指南
	public static final String USER_SECHE_IP="USER_SECHE_IP";
	/*************************************************************************************************************/
	public static final String LOGIN_BEAN = "LOGIN_BEAN";
	public static final String WORK_BEAN = "WORK_BEAN";
	/**
	 * Paired with USER_SECHE_IP above, so the two keys together hold one host and port.
	 */
	public static final String USER_SECHE_PORT="USER_SECHE_PORT";

	/**用户是否需要强制升级状态**/
	public static  final String IS_FORCED="IS_FORCED";
	public static  final String NOT_PUSH="NOT_PUSH";

	public static  final String VERSION_DOWNLOAD_URL="VERSION_DOWNLOAD_URL";
	public static  final String VERSION_UPDATE_DATE="VERSION_UPDATE_DATE";

	public static  final String SYS_VERSION ="SYS_VERSION";//系统版本号
	public static  final String APP_VERSION ="APP_VERSION";//app版本号


	//用户区域id
	public static final String USER_AREA_ID="USER_AREA_ID";
	//存储的车牌号前缀
	public static final String area_Plate_Number_Pre_fix="areaPlateNumberPrefix";
	//用户权限
	public static final String USER_PERMISSIONS="USER_PERMISSIONS";
	//应用设备ID
	public static final String APP_DEVICE_ID = "APP_DEVICE_ID";
	//是否初始化sdk的标志
	public static final String APP_INIT_SDK = "APP_INIT_SDK";
	/**版本号,证书下载*/
	public static final String VERSION_NO = "VERSION_NO";
	/**本地保存的版本号*/
	public static final String VERSION_NO_LOCAL = "VERSION_NO_LOCAL";
	/**版本名字*/
	public static final String VERSION_NAME = "VERSION_NAME";
	//最小版本号
	public static final String MIN_UPDATE_VERSION_NO="MIN_UPDATE_VERSION_NO";
	// 传入新设置菜单对应权限码
	public static final String USER_SETTING_MENU_NO = "USER_SETTING_MENU_NO";
	// 传入设置工作台菜单对应权限码
	public static final String USER_SETTING_WORK_MENU_NO = "USER_SETTING_WORK_MENU_NO";

	//开机启动次数
	public static final String START_COUNT = "START_COUNT";

	public static final String WEIXIN_PAYING_STATUS = "WEIXIN_PAYING_STATUS";//微信正在支付,未返回标志

	public static final String DEBUG_INFO = "DEBUG_INFO";//debug模式，确定是否能进入调试界面
}
