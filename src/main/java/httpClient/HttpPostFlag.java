/*
 * Integer codes naming each kind of POST request the HTTP client can send, covering login and task
 * workflow as well as parking, monitoring and charging-station queries. The class holds only
 * public static final int fields, with no methods or mutable state, so there is no call order or
 * lifecycle to respect. Each field is a constant expression, so Java copies its value into every
 * class that reads it, and callers compiled against an old value keep it until they are
 * recompiled. The codes are not contiguous, and the largest is 732, so an array indexed by code
 * would need 733 slots.
 */
package httpClient;

/**post参数标识类*/
public class HttpPostFlag {
	/** 登录 */
	public static final int HTTP_USER_LOGIN = 0;
	/**
	 * Logout follows login at the bottom of the range, and codes 0 through 17 run without gaps.
	 */
	public static final int HTTP_USER_LOGINOUT = 1;//退出登录
	public static final int HTTP_USER_MODIFY_PWD = 2;//修改密码
	public static final int HTTP_INIT_DATA = 3;//获取app初始化数据
	public static final int HTTP_QUERY_MESSAGE = 4;//获取词条消息
	public static final int HTTP_QUERY_MESSAGE_DETAIL = 5;//获取词条消息详情
	public static final int HTTP_QUERY_PROJECT_LIST = 6;//获取项目列表
	public static final int HTTP_INFO_REPORT = 7;//信息上报
	public static final int HTTP_QUERY_REPORT_LIST = 8;//列表
	public static final int HTTP_REPORT_DETAIL = 9;//详情
	/**
	 * Codes 10 to 13 follow one task through its life: listing pending tasks, completing or
	 * handling one, rejecting it, and withdrawing a flow that was already completed.
	 */
	public static final int HTTP_QUERY_TASKLIST = 10;//获取待办任务列表
	public static final int HTTP_COMPLETE_TASK = 11;//完成任务/处理任务
	public static final int HTTP_REJECT_TASK = 12;//退回
	public static final int HTTP_BACK_TASK= 13;//撤回已完成任务流程
	public static final int HTTP_QUERY_DISPATCHLIST = 14;//发布任务-任务类型
	public static final int HTTP_QUERY_DISPATCH_USERLIST = 15;//发布任务-人员
	public static final int HTTP_QUERY_DISPATCH_WORK = 16;//发布任务
	public static final int HTTP_QUERY_JUDGE_WORK = 17;//判断有无回退任务
	/**
	 * The numbering skips 18 here, so no constant in this class carries that value.
	 */
	public static final int HTTP_QUERY_OWNER_INFO = 19;//三维地图业主信息
	public static final int HTTP_CAR_INVENT = 20;//车辆盘点
	public static final int HTTP_CAR_INVENT_EXCEPTION = 21;//车辆盘点异常
	public static final int HTTP_CAR_INVENT_EX_QUERY = 22;//查询附近车辆扫描异常
	public static final int HTTP_CAR_INVENT_EX_DEL = 23;//删除车辆扫描异常记录
	public static final int HTTP_CHARGE_FACE_PAY = 24;//线下免密收费
	/**
	 * Cancel, detail, order creation and code creation (25 to 28) have no comments of their own,
	 * but they share the CHARGE prefix with the offline password-free charge at 24 and the offline
	 * exit at 30.
	 */
	public static final int HTTP_CHARGE_CANCEL = 25;
	public static final int HTTP_CHARGE_DETAIL = 26;
	public static final int HTTP_CHARGE_ORDER_CREATE= 27;
	public static final int HTTP_CHARGE_CODE_CREATE = 28;
	public static final int HTTP_CAR_SAMILIAR = 29;//查询类似记录
	public static final int HTTP_CHARGE_END = 30;//线下收费离场
	public static final int HTTP_BIND_CID = 31;//微聊绑定
	public static final int HTTP_QUERY_NOTICE_LIST  = 32;//查询公告
	public static final int HTTP_QUERY_FREQUENTLY_FUNC_LIST = 33;//查询常用功能
	public static final int HTTP_UPDATE_FREQUENTLY_FUNC_LIST = 34;//更新常用功能
	public static final int HTTP_QUERY_MESSAGE_LIST = 35;//查询消息
	public static final int HTTP_QUERY_VIDEO_MONITOR_LIST = 36;//查询监控列表
	public static final int HTTP_USER_BIND_PHONE = 37;//手机号绑定
	public static final int HTTP_SEND_CODE = 38;//发送验证码
	public static final int HTTP_CHECK_CODE = 39;//验证码校验
	public static final int HTTP_XUNGENG_QUERY_TASK = 40;//巡更人-查询项目内最接近的任务
	public static final int HTTP_XUNGENG_SAVE_TRACE = 41;//巡更人-保存巡更轨迹数据
	public static final int HTTP_EVENT_TASK_COUNT = 42;//查询事件任务数量
	public static final int HTTP_SEND_EVENT_TRACKING = 43;//发布事件
	public static final int HTTP_QUERY_APP_NEW_VERSION = 44;//查询APP版本
	/**
	 * Codes 45 to 50 are the seat-operator actions: authorising, opening the barrier, calling the
	 * owner, answering task completion, leaving a note for the call centre and handling the event.
	 */
	public static final int HTTP_PERSON_SEAT_CONFIRM_AUTH = 45;//人员坐席-授权
	public static final int HTTP_PERSON_SEAT_OPEN_DOOR=46 ;//人员坐席-开道闸
	public static final int HTTP_PERSON_SEAT_CALL_OWNER = 47;//人员坐席-呼叫业主
	public static final int HTTP_PERSON_SEAT_COMPLETE_NOTICE = 48;//人员坐席-任务完成应答
	public static final int HTTP_PERSON_SEAT_REMARK_FOR_SEAT = 49;//人员坐席-提交呼叫中心备注
	public static final int HTTP_PERSON_SEAT_EVENT_HANLER = 50;//人员坐席-事件处理
	/**
	 * The seat-operator group skips 51, 53 and 54, then continues with the owner lookup by plate
	 * or room number, the work-status switch, the hang-up with call-centre re-registration, and
	 * the status check.
	 */
	public static final int HTTP_PERSON_SEAT_QUERY_OWNER = 52;//人员坐席-通过车牌或者房间号查询业主
	public static final int HTTP_PERSON_SEAT_WORK_STATUS = 55;//人员坐席-工作状态切换
	public static final int HTTP_PERSON_SEAT_HANG_UP = 56;//人员坐席-挂断,呼叫中心注册重连
	public static final int HTTP_PERSON_SEAT_CHECK_STATUS = 57;//人员坐席-状态验证
	/**
	 * Codes 58 to 60 are the monitoring requests: applying for a media id, starting monitoring and
	 * stopping the live stream.
	 */
	public static final int HTTP_APPLY_MEDIA_ID = 58;//申请监控id
	public static final int HTTP_START_MONITOR = 59;//开始监控请求
	public static final int HTTP_STOP_MONITOR = 60;//停止直播
	public static final int HTTP_GET_SYS_CONFIG = 61;//获取系统的配置信息
	public static final int HTTP_RESET_PASSWORD = 62;//重置密码
	public static final int HTTP_USER_ONEKEY_LOGIN_PHONE = 63;//一键登陆
	public static final int HTTP_OTHER_PHONE_LOGIN = 64;//其他手机号登陆
	public static final int HTTP_ACCOUNT_NO_LIST_BY_PHONE = 65;//根据手机号查询户号列表
	public static final int HTTP_OPEN_PHONE_LOGIN = 66;//一键登陆成功后的回调
	public static final int HTTP_REFRESH_CID = 67;//刷新cid
	public static final int HTTP_QUERY_OWE_FEE = 68;//查询欠费
	public static final int HTTP_QUERY_EQUIPMENT_INFO = 69;//查询设备信息
	public static final int HTTP_QUERY_EQUIPMENT_OFFLINE_STATISTICS = 70;//设备断线
	public static final int HTTP_QUERY_PLATE_RECONIZE_INFO = 71;//查询车辆识别信息
	public static final int HTTP_QUERY_PLATE_RECONIZE_STATISTICS = 72;//查询车辆识别统计详情
	public static final int HTTP_QUERY_PARK_INCOME = 73;//查询车辆统计详情
	public static final int HTTP_QUERY_PARK_INCOME_CHART = 74;//查询车辆统计图表
	/**
	 * The two chart codes on this line and the next, 731 and 732, fall outside the 0 to 111
	 * sequence and begin with the digits of the park-income code 73. The first is the total chart,
	 * and the second has no comment, so any switch or lookup over these codes must allow values
	 * above 111.
	 */
	public static final int HTTP_QUERY_PARK_INCOME_CHART_TOTAL = 731;//查询车辆统计图表总
	public static final int HTTP_QUERY_PARK_INCOME_CHART_TEMP = 732;
	public static final int HTTP_QUERY_PARK_FLOW_CHART = 75;//查询车流量统计图表
	public static final int HTTP_QUERY_FIXED_CAR = 76;//查询固定车
	public static final int HTTP_QUERY_FIXED_CAR_INFO = 77;//查询固定车详情
	public static final int HTTP_QUERY_ABNORMAL_COUNT = 78;//查询断线数量
	public static final int HTTP_QUERY_PARK_IN_OUT = 79;//查询车辆进出统计
	public static final int HTTP_QUERY_HANDOVER = 80;//交接班
	public static final int HTTP_QUERY_CLOUD_SEAT_SUMMARY = 81;//云对讲
	public static final int HTTP_QUERY_OPEN_CLOUD_SEAT = 82;//开启云对讲
	public static final int HTTP_QUERY_REMOTE_PASS_WAY = 83;//远程对讲
	public static final int HTTP_QUERY_SERVICE_TICKET = 84;//获取标识信息
	public static final int HTTP_QUERY_ACCOUNT_STAT_HOME = 85;
	public static final int HTTP_QUERY_MERCHANT_LIST = 86;//查询商户列表
	public static final int HTTP_QUERY_MERCHANT_AMOUNT = 87;//平台商接口查询商户流水
	public static final int HTTP_QUERY_WORK_MENU_PERMISSION=88;//查询工作台权限
	public static final int HTTP_QUERY_PARKING_SPACE = 89;//查询空车位数量
	public static final int HTTP_QUERY_UNREAD_MESSAGE_LIST = 90;//查询未读消息
	public static final int HTTP_QUERY_TO_DO_MESSAGE_LIST = 91;//查询待办消息
	public static final int HTTP_QUERY_LATEST_NOTIFICATION_MESSAGE_LIST = 92;//查询最新公告
	public static final int HTTP_QUERY_MENU_TOKEN = 93;//查询应用菜单token
	public static final int HTTP_QUERY_TODAY_VISITOR_SUM = 94;//查询今日访客
	public static final int HTTP_QUERY_CHARGING_INCOME = 95;//查询停车收入
	public static final int HTTP_QUERY_CHECK_TASK = 96;//查询当前正在执行的巡更任务
	public static final int HTTP_QUERY_CHECK_TASK_IGNORE = 97;//忽略当前任务
	public static final int HTTP_QUERY_CHECK_SERVICE_STATUS = 98;//查询服务工单详情
	public static final int HTTP_QUERY_IDENTIFY_CODE= 98;//查询验证码
	public static final int HTTP_QUERY_RECOVERY_ANALYSIS_REPORT = 99;//查询垃圾回收数据
	public static final int HTTP_QUERY_ORG_TREE = 100;//查询和组织架构树
	public static final int HTTP_QUERY_PROJECT_SENTRY_PASSWAY_LIST = 101;//查询项目关联的岗亭设备
	public static final int HTTP_QUERY_PASSWAY_DEVICE_LIST = 102;//根据岗亭查询关联的通道
	public static final int HTTP_QUERY_REMOTE_OPEN = 103;//远程打开通道
	public static final int HTTP_QUERY_RECOVERY_ANALYSIS_DAY_REPORT = 104;//查询每日垃圾回收数据
	public static final int HTTP_QUERY_ARREARS_EVENT_TREND = 105;//查询欠费工单走势
	/**
	 * Codes 106 to 111 are the charging-station queries: status and revenue, then info, day
	 * income, month income and previous-day income without comments. Apart from 731 and 732, this
	 * group ends the range at 111.
	 */
	public static final int HTTP_QUERY_QUERY_STATION_STATUS = 106;//查询充电桩状态
	public static final int HTTP_QUERY_QUERY_STATION_REVENUE = 107;//查询充电桩收益
	public static final int HTTP_QUERY_QUERY_STATION_INFO = 108;
	public static final int HTTP_QUERY_QUERY_DAY_INCOME = 109;
	public static final int HTTP_QUERY_QUERY_MONTH_INCOME = 110;
	public static final int HTTP_QUERY_QUERY_LAST_DAY_INCOME = 111;


}
