/*
 * String codes for user function permissions, grouped under headings by the module summary that
 * reports them; as interface fields they are implicitly public static final compile-time
 * constants, copied into any class that reads them.
 */
package protocol;

/**
 * @description :用户的功能权限
 */
public interface UserFuncCode {

    /*****智慧停车功能模块汇总接口中的模块权限】*****/
    String FUNC_CODE_GDCL           = "jfw3wkt0002";//工单处理
    /**
     * Constants in this block are not in the order of their numeric suffixes (0013 comes third,
     * 0024 before 0023, 0022 near the end), so find a code by its value, not by its position.
     */
    String FUNC_CODE_YYGK           = "jfw3wkt0001";//运营概况
    String FUNC_CODE_YCKZ           = "jfw3wkt0013";//远程控制
    String FUNC_CODE_SBYW           = "jfw3wkt0004";//设备运维
    String FUNC_CODE_CCYC           = "jfw3wkt0003";//车场预翠
    String FUNC_CODE_CPSB           = "jfw3wkt0005";//车牌识别
    String FUNC_CODE_FWGD           = "jfw3wkt0006";//服务工单
    String FUNC_CODE_JTCJS          = "jfw3wkt0007";//节假日/特殊车场设置
    String FUNC_CODE_SJYH           = "jfw3wkt0008";//数据运行
    String FUNC_CODE_TGFW           = "jfw3wkt0009";//停管服务
    String FUNC_CODE_CLCX           = "jfw3wkt0010";//车辆查询
    String FUNC_CODE_CLJC           = "jfw3wkt0011";//车辆检测
    String FUNC_CODE_JBJL           = "jfw3wkt0012";//交班记录
    String FUNC_CODE_SYCW           = "jfw3wkt0014";//剩余车位模块
    /**
     * Holds the same string as FUNC_CODE_SYCW, so a check against either constant matches the same
     * granted code and the two cannot be told apart at run time.
     */
    String FUNC_CODE_PARK_NUM_MODIFY= "jfw3wkt0014";//车位数变动
    String FUNC_CODE_DBSX           = "jfw3wkt0015";//待办事项
    String FUNC_CODE_ZXTZ           = "jfw3wkt0016";//在线通知
    String FUNC_CODE_TXJE           = "jfw3wkt0017";//提现记录
    String FUNC_CODE_JSJE           = "jfw3wkt0018";//结算金额
    String FUNC_CODE_ZXSH           = "jfw3wkt0019";//在线审核
    String FUNC_CODE_SHJK           = "jfw3wkt0020";//设备监控
    String FUNC_CODE_AIJZ           = "jfw3wkt0021";//爱加载
    String FUNC_CODE_BYCZ           = "jfw3wkt0024";//包月处置
    String FUNC_CODE_JRKJ           = "jfw3wkt0023";//进入空间
    String FUNC_CODE_JRFK           = "jfw3wkt0025";//进入反馈
    String FUNC_CODE_YDGT           = "jfw3wkt0027";//预定共停
    String FUNC_CODE_CDSR           = "jfw3wkt0026";//车道收入
    String FUNC_CODE_QFZT           = "jfw3wkt0028";//欠费状态
    String FUNC_CODE_QFSJ           = "jfw3wkt0030";//欠费数据
    String FUNC_CODE_SYZL           = "jfw3wkt0032";//使用租赁
    String FUNC_CODE_CDZL           = "jfw3wkt0031";//车道租赁
    String FUNC_CODE_YYBG           = "jfw3wkt0022";//运营报告
    String FUNC_CODE_LSZJ           = "jfw3wkt0029";//临时追缴
    String FUNC_CODE_QNSB           = "jfw3wkt0033";//强闸设置
    String FUNC_CODE_QFFA           = "jfw3wkt0034";//欠费方案


    /*****代办任务菜单】*****/
    String FUNC_CODE_MY_REPAIR     = "jfw3shgd0001";// 我的工单

    /*****镇领导】*****/
    String FUNC_CODE_OWNER_QUERY    = "jfw3sqfw0003";//车主查询
    /**
     * These three V3 codes, FUNC_CODE_CENTER_V3 and FUNC_CODE_AGILE_TRADER_V3 share one prefix yet
     * sit under different headings, so the headings do not mark prefix groups.
     */
    String FUNC_CODE_SERVER_CENTER_V3=  "jfw3kj0005";//服务中心模块
    String FUNC_CODE_WORK_V3        =   "jfw3kj0002";//工作台模块
    String FUNC_CODE_MINE_V3        =   "jfw3kj0006";//我的模块


    /*****
     *镇领导模块汇总接口中的模块权限】
     * */
    String FUNC_CODE_CENTER_V3      =   "jfw3kj0003";//管理中心模块
    /**
     * Uses a different prefix from the constants around it; the same prefix also appears on the
     * parking-charge, scan-charge, notification and analysis codes further down.
     */
    String FUNC_CODE_MESSAGE        = "jshjsestate000063";//消息
    String FUNC_CODE_WBFW           = "jfw3jportal0003";// 外部服务

    String FUNC_CODE_YGGL           = "jfw3jportal0001";//员工管理

    /*****
     *智慧停车模块汇总接口中的模块权限】
     * */
    String FUNC_CODE_MY_TASKS       =   "jfw3sqfw0004";// 我的任务
    String FUNC_CODE_REPORT_RECORD  = "jfw3sqfw0007";//上报记录
    String FUNC_CODE_MSG_REPORT     = "jfw3sqfw0005";//信息上传
    String FUNC_CODE_PHONE_OPEN_DOOR= "jfw3sqfw0011";//手机开门
    String FUNC_CODE_PARKING_LOCK   = "jfw3sqfw0020";//车位锁
    String FUNC_CODE_MY_DISPATCH    = "jfw3sqfw0006";
    String FUNC_CODE_XUNGENG        = "jfw3xgfw0004";//巡更
    /**
     * Codes with a hyphen, such as this one, show that the values are not purely alphanumeric, so
     * splitting or matching them by pattern has to allow '-'.
     */
    String FUNC_CODE_MOVE_CAR       = "jfw3cc-movecar001";//挪车提醒
    String FUNC_CODE_PATROL_POST    = "jfw3cc-app0028";//岗位巡更
    String FUNC_CODE_VEHICLE_CHARGE = "jshjsestate000007";// 停车收费
    String FUNC_CODE_SWEEP_CHARGING = "jshjsestate000028";//扫码收费
    String FUNC_CODE_INTERNAL_NOTIFICATION    = "jshjsestate000029";// 内部通知
    String FUNC_CODE_MULTI_VEDIO_MONITOR = "jfw3sqfw0015";//多镜头查看
    String FUNC_CODE_ORDER_LIST      ="jfw3sqfw0017";//工单周报
    String FUNC_CODE_AGILE_TRADER_V3   = "jfw3kj0004";//工作台--敏捷开发
    String FUNC_CODE_PERSON_SEAT     = "jfw3sqfw0018";//一人一位
    String FUNC_CODE_VEHICLE_INVENTORY = "jfw3cc-app0017";// 车辆安防
    String FUNC_CODE_SENTRY_BOX_TAB    = "jfw3cc-app0027";// 哨兵宝
    String FUNC_CODE_YUN_DESK_TAB      = "jfw3cc-app0029";// 云台
    String FUNC_CODE_REMOTE_OPEN       = "jfw3cc-app0030";// 远程开门

/*****工单模块汇总接口中的模块权限】*****/
    String FUNC_CODE_AUTHORIZATION_APPROVAL = "jfw3sqfw0009";//授权审批

    String  FUNC_CODE_BUSINESS_ANALYSIS = "jshjsestate000009";  //运营分析

    /*新增的权限*/
    String FUNC_CODE_REFUND_HANDLE  = "jfw3ywgl0002";//退款处理
    /**
     * A separate code from FUNC_CODE_REFUND_HANDLE, so handling a refund and reviewing one can be
     * granted independently.
     */
    String FUNC_CODE_REFUND_EXAMINE  = "jfw3ywgl0003";//退款审核

}
