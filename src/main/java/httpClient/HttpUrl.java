/*
 * Keeps the server addresses the app calls as mutable static strings, each made by appending a
 * fixed path to one of four bases copied from Constants, apart from four page addresses given as
 * full literals. The values are computed once, when the class is initialized. reloadUrls copies
 * the bases from Constants again and rebuilds the derived strings from them, so it has to run
 * after Constants changes before callers see the new addresses. Each derived field is therefore
 * written twice, at its declaration and inside reloadUrls, and the two expressions must match.
 * Callers read the fields at request time, and a string a caller stored earlier keeps its old
 * value because Java strings are immutable.
 */
package httpClient;

import db.Constants;

/**
 * 接口地址类
 */
public class HttpUrl
{
    /**
     * Copied from Constants during class initialization, not linked to it: a later change to
     * Constants.BASE_HTTP_URL leaves this field and every string built from it unchanged until
     * reloadUrls runs. It must stay declared above its users. Static initializers run top to
     * bottom, and the qualified HttpUrl.BASE_URL form used further down compiles even as a forward
     * reference. In that case it would read null and yield strings such as
     * "null/user/jportal/login".
     */
    public static String BASE_URL = Constants.BASE_HTTP_URL;
    
    /**
     * Base for the web-page addresses (notice page, user agreement, privacy policy, help center)
     * rather than the API calls, so changing BASE_URL does not move those pages.
     */
    public static String WEB_BASE_URL = Constants.WEB_BASE_URL;

    /**
     * Separate domain base, used only by h5_operate_yesterday_url in this class.
     */
    public static String WEB_BASE_DOMAIN_URL = Constants.WEB_BASE_URL_DOMAIN;

    /**
     * Upload-service base; only ossInfo_upload is built from it, so uploads can go to a different
     * host than BASE_URL.
     */
    public static String OSS_URL_UPLOAD = Constants.OSS_URL_UPLOAD;
    /**
     * Built from WEB_BASE_URL during initialization, so it relies on WEB_BASE_URL being declared
     * above it.
     */
    public static String WEB_WG_notice = WEB_BASE_URL + "/notice/index.html";

    public static String ossInfo_upload = OSS_URL_UPLOAD + "/jslife-file-service/upload/ossInfo";
    /**
     * 通过手机号进行登录功能
     */
    public static String LOGIN_TOKEN_URL = BASE_URL + "/user/jportal/jgLogin";

    
    /**
     * Re-reads the four bases from Constants and rebuilds the derived addresses from them; call it
     * after Constants has been pointed at another server. The bases are reassigned first because
     * the later lines read the HttpUrl fields, not Constants. For example, with BASE_URL "A"
     * before the call and Constants.BASE_HTTP_URL now "B", LOGIN_URL becomes
     * "B/user/jportal/login"; if the base assignment came last, it would stay
     * "A/user/jportal/login". A field added to the class must also be added here, or it keeps the
     * old base after a switch.
     */
    public static void reloadUrls(){
		BASE_URL = Constants.BASE_HTTP_URL;
		WEB_BASE_URL = Constants.WEB_BASE_URL;
        WEB_BASE_DOMAIN_URL= Constants.WEB_BASE_URL_DOMAIN;
		OSS_URL_UPLOAD = Constants.OSS_URL_UPLOAD;
        WEB_WG_notice = WEB_BASE_URL + "/notice/index.html";

		ossInfo_upload = OSS_URL_UPLOAD + "/jslife-file-service/upload/ossInfo";
		
        // Addresses are plain concatenations with no separator check, so a base must not end in
        // "/": a base "B/" would give "B//user/jportal/jgLogin".
        LOGIN_TOKEN_URL = BASE_URL + "/user/jportal/jgLogin";
        // This and the fields after it are declared below the method, which is legal because
        // assignments inside a method body are not forward-reference checked. A call from another
        // class first completes class initialization, so these lines overwrite the declared values
        // rather than running before them.
        ACCOUNT_NO_LIST = BASE_URL + "/jportal-center/account/queryAccountNoListByPhone";
        // The "{accountNo}" segment is stored literally; nothing here substitutes it, so callers
        // must replace it with the account number before sending the request.
        OPEN_PHONE_LOGIN = BASE_URL + "/user/jportal/openLoginByPhone/{accountNo}";
        LOGIN_URL = BASE_URL + "/user/jportal/login";
        OTHER_PHONE_LOGIN_URL = BASE_URL + "/user/jportal/phoneCodeLogin";
        LOGOUT_URL = BASE_URL + "/user/jportal/logout";
        
        user_modify_password = BASE_URL + "/user/jportal/modify_password";
        user_bind_phone = BASE_URL + "/user/jportal/bind_phone";
        user_send_code = BASE_URL + "/user/jportal/send_code";
        
        
        report_eptvehicle = BASE_URL + "/vehicle_check/report_eptvehicle";
        query_eptvehicle = BASE_URL + "/vehicle_check/query_eptvehicle";
        del_eptvehicle = BASE_URL + "/vehicle_check/del_eptvehicle";
        
        
        get_app_config = BASE_URL + "/communal/get_app_config";
        similar_vehicle = BASE_URL + "/communal/similar_vehicle";
        communal_init_data = BASE_URL + "/communal/init_data";
        current_project_list = BASE_URL + "/communal/project_list";
        
        msg_list = BASE_URL + "/msg/msg_list";
        
		get_menu_token = BASE_URL + "/communal/get_menu_token";
		event_task_count = BASE_URL + "/eventTask/getEventTaskCount";

		notice_list = BASE_URL + "/app/msg_list";
		notice_detail = BASE_URL + "/app/msg_detail";
		
		query_equip_list = BASE_URL + "/video_monitor/query_video_equips";
		
		// The part after "#" is a client-side route: browsers do not send the fragment to the
		// server, so all three load the same index.html and the page chooses the view from the
		// route.
		http_user_agreement = WEB_BASE_URL + "/jscp_wechat/index.html#/userPolicy";
		http_privacy_policy = WEB_BASE_URL + "/jscp_wechat/index.html#/privacyPolicy";
		http_help_center = WEB_BASE_URL + "/jscp_wechat/index.html#/helpCenter";
		
		
        xungeng_query_task = BASE_URL + "/xungeng/queryOnGoingTask";
        xungeng_save_trace = BASE_URL + "/xungeng/saveXunGengLocus";
        
        http_get_new_version = BASE_URL + "/getNewestAppVersionInfo";
        
        // The seat endpoints share their "/seat/api" prefix only by repetition, so moving that
        // service means editing each string here and again at its declaration.
        http_confirm_auth = BASE_URL + "/seat/api/sysUser/confirmAuth";
        http_remote_open_door = BASE_URL + "/seat/api/sysUser/openDoor";
        http_call_owner = BASE_URL + "/seat/api/sysUser/callOwner";
        
        http_complete_notice = BASE_URL + "/seat/api/sysUser/completeNotice";
        http_get_reamrk_for_seat = BASE_URL + "/seat/api/sysUser/getRemarkForSeat";
        http_get_seat_event = BASE_URL + "/seat/api/sysUser/getSeatEvent";
        http_query_owner_list = BASE_URL + "/seat/api/sysUser/queryOwner";
        http_handler_notice = BASE_URL + "/seat/api/eventHandleNotice";
        
        http_seat_event_extra = BASE_URL + "/seat/api/sysUser/getSeatEventExtra";
        http_event_cancel = BASE_URL + "/seat/api/sysUser/cancelEventFlag";
        
        http_get_app_user_status = BASE_URL + "/seat/api/sysUser/getAppUserStatus";
        http_seats_hang_up = BASE_URL + "/seat/api/hangUp";
        http_seats_check_status = BASE_URL + "/seat/api/sysUser/checkStatus";
        
        //get media ids
        http_monitor_media_id = BASE_URL + "/signalling/applyMediaIds";
        http_start_monitor = BASE_URL + "/signalling/monitor";
        http_stop_monitor = BASE_URL + "/signalling/monitorBye";
        
        
        http_get_sys_config = BASE_URL + "/seat/api/getSysConfig";
        
        
        http_reset_password = BASE_URL + "/user/jportal/resetPassword";
        
        http_seat_refresh_cid = BASE_URL + "/seat/api/refreshCid";

        // Same path as http_query_remote_pass_way; the two are independent fields, so a change to
        // one leaves the other untouched.
        http_query_project_sentry_passway = BASE_URL + "/sentry/getProjectAndSentryWithPassWay";

        http_query_passway_device = BASE_URL + "/passWayEquipInfo/getPassWayCameraInfo";

        http_query_remote_operate_gate = BASE_URL + "/passWayEquipInfo/remoteOperateGate";
		//权限获取
        http_query_menu_permission = BASE_URL + "/jsestate-service/user/jportal/getPermission";
        //设备工况
        http_query_equip_statistics = BASE_URL + "/api-gateway/equipStatus/getEquipStatistics";
        //故障记录
        http_query_equip_offline_line = BASE_URL + "/api-gateway/equipOfflineRecord/getEquipOfflineLine";
        //识别统计
        http_query_car_recogn_statistics = BASE_URL + "/api-gateway/carRecogn/getCarRecognStatistics";
        //识别统计
        http_query_car_recogn_line = BASE_URL + "/api-gateway/carRecogn/getCarRecognLine";
        // These eight park statistics addresses repeat one service prefix with no shared constant,
        // so a prefix change has to be made in all of them in both places.
        http_query_park_income = BASE_URL + "/jpark-center-mgr/api/jsis/app/parkIncome";
        http_query_park_income_chart = BASE_URL + "/jpark-center-mgr/api/jsis/app/parkIncomeChart";
        http_query_park_flow_chart = BASE_URL + "/jpark-center-mgr/api/jsis/app/parkFlowChart";
        http_query_fixed_car = BASE_URL + "/jpark-center-mgr/api/jsis/app/getFixedCar";
        http_query_fixed_car_info = BASE_URL + "/jpark-center-mgr/api/jsis/app/getFixedCarInfo";
        http_query_abnormal_count = BASE_URL + "/jpark-center-mgr/api/jsis/app/getAbnormalCount";
        http_query_park_in_out= BASE_URL + "/jpark-center-mgr/api/jsis/app/getParkInOut";
        http_query_handover= BASE_URL + "/jpark-center-mgr/api/jsis/app/getHandover";
        //云坐席概览
        http_query_cloud_seat_summary = BASE_URL + "/jscc/external/jfw/cloudSeatSummary";
        //开启云坐席
        http_query_open_cloud_seat = BASE_URL + "/jscc/external/jfw/openCloudSeat";
        //查询远程开门通道
        http_query_remote_pass_way = BASE_URL + "/sentry/getProjectAndSentryWithPassWay";
        //服务人员考核看板
        http_query_service_ticket = BASE_URL + "/api-gateway/project/getTaskStatusByAccount";
		//营业日报
        http_query_account_stat_home = BASE_URL + "/bg-gateway/dz-report/storeAccountStat/queryAccountStatHome";
		//折扣记录
        http_query_merchant_list = BASE_URL + "/jst-finance-merchantFront/rest/merchantTradingInfo/queryMerchantList";
        http_query_merchant_amount = BASE_URL + "/jst-finance-merchantFront/rest/merchantTradingInfo/amount";
        //停车场进入提车汇总数
        http_query_parking_space = BASE_URL + "/parking_space_correct/query_parking_space";
        //今日来访总数
        http_query_today_visitor_sum =BASE_URL + "/jscpv-visitor/jServer/queryTodayVisitorSum";
        //充电桩收益
        http_query_charging_income =BASE_URL + "/jsestate-service/api/jfw/queryRevenue";

        //查询巡检任务
        http_query_check_task =BASE_URL + "/jpark-center-mgr/api/jsis/v3.2/getCheckTask";
        //忽略巡检任务
        http_query_check_task_ignore =BASE_URL + "/jpark-center-mgr/api/jsis/v3.2/ignoreTips";

        //今日折扣明细
        h5_today_merchant = "https://h5-test.example/jys-h5/bg-discount-record.html";
        //月折扣明细
        h5_month_merchant = "https://h5-test.example/jys-h5/bg-discount-record.html#ProvisionsDetail";

        //提现记录
        h5_withdrawal_record_list = "http://10.10.204.36/ps-h5/withdrawal-record-list.html";

        //结算记录
        h5_settlement_record_list = "http://10.10.204.36/ps-h5/settlement-record-list.html";
        // Unlike the four fixed page addresses just above, which this method resets to the same
        // literals and which ignore any base switch, this page follows WEB_BASE_DOMAIN_URL.
        h5_operate_yesterday_url = WEB_BASE_DOMAIN_URL + "/jscpdo-app/index.html#/dayReport";

	}
 
    
    

    /**
     * 手机号登录获取可操作账户信息
     */
    public static String ACCOUNT_NO_LIST = BASE_URL + "/jportal-center/account/queryAccountNoListByPhone";

    // 与服务器对比，进入项目选择页面
    public static String OPEN_PHONE_LOGIN = BASE_URL + "/user/jportal/openLoginByPhone/{accountNo}";
    
    /**
     * 账号密码登录功能
     */
    public static String LOGIN_URL = BASE_URL + "/user/jportal/login";

    /**
     * 手机号码登录功能
     */
    public static String OTHER_PHONE_LOGIN_URL = BASE_URL + "/user/jportal/phoneCodeLogin";
    
    /**
     * Initial value only; reloadUrls repeats the same expression, and the two must agree or the
     * address will differ before and after a reload.
     */
    public static String LOGOUT_URL = BASE_URL + "/user/jportal/logout";

    //修改密码
	public static String user_modify_password = HttpUrl.BASE_URL + "/user/jportal/modify_password";
	//绑定手机号
	public static String user_bind_phone = HttpUrl.BASE_URL + "/user/jportal/bind_phone";
	//获取验证码
	public static String user_send_code = HttpUrl.BASE_URL + "/user/jportal/send_code";
	
	
	//上报车辆信息
	public static String report_eptvehicle = HttpUrl.BASE_URL + "/vehicle_check/report_eptvehicle";
	//获取用户车辆列表
	public static String query_eptvehicle = HttpUrl.BASE_URL + "/vehicle_check/query_eptvehicle";
	//删除车辆信息
	public static String del_eptvehicle = HttpUrl.BASE_URL + "/vehicle_check/del_eptvehicle";
	
	//获取APP配置
	public static String get_app_config = HttpUrl.BASE_URL + "/communal/get_app_config";
	//查询相似车辆
	public static String similar_vehicle = HttpUrl.BASE_URL + "/communal/similar_vehicle";
	//查询初始化数据
	public static String communal_init_data = HttpUrl.BASE_URL + "/communal/init_data";
	//当前登录生效的项目列表
    public static String current_project_list = HttpUrl.BASE_URL + "/communal/project_list";
	//查询消息列表
    public static String msg_list = HttpUrl.BASE_URL + "/msg/msg_list"; 
    
    //请求跳转外链
	public static String get_menu_token = HttpUrl.BASE_URL + "/communal/get_menu_token";
    
	/**
	 * Like the other declarations here, it reads HttpUrl.BASE_URL during class initialization, so
	 * it holds the base Constants had at that moment.
	 */
	public static String event_task_count = HttpUrl.BASE_URL + "/eventTask/getEventTaskCount";
    //查询消息列表<新>
    public static String notice_list = HttpUrl.BASE_URL + "/app/msg_list"; 
    //查询消息详情
    public static String notice_detail = HttpUrl.BASE_URL + "/app/msg_detail"; 
    
    public static String query_equip_list = HttpUrl.BASE_URL + "/video_monitor/query_video_equips";
    
    /**
     * These three pages use WEB_BASE_URL, and reloadUrls rebuilds them from the refreshed web
     * base, not from BASE_URL.
     */
    public static String http_user_agreement = HttpUrl.WEB_BASE_URL + "/jscp_wechat/index.html#/userPolicy";
	public static String http_privacy_policy = HttpUrl.WEB_BASE_URL + "/jscp_wechat/index.html#/privacyPolicy";
	public static String http_help_center = HttpUrl.WEB_BASE_URL + "/jscp_wechat/index.html#/helpCenter";
    
    public static String xungeng_query_task = HttpUrl.BASE_URL + "/xungeng/queryOnGoingTask";
    public static String xungeng_save_trace = HttpUrl.BASE_URL + "/xungeng/saveXunGengLocus";
    
    /**
     * The only address here whose path is a single segment directly under BASE_URL, with no
     * service prefix.
     */
    public static String http_get_new_version = HttpUrl.BASE_URL + "/getNewestAppVersionInfo";
    
    public static String http_confirm_auth = HttpUrl.BASE_URL + "/seat/api/sysUser/confirmAuth";
    
    public static String http_remote_open_door = HttpUrl.BASE_URL + "/seat/api/sysUser/openDoor";
    
    public static String http_call_owner = HttpUrl.BASE_URL + "/seat/api/sysUser/callOwner";
    
    public static String http_complete_notice = HttpUrl.BASE_URL + "/seat/api/sysUser/completeNotice";
    public static String http_get_reamrk_for_seat = HttpUrl.BASE_URL + "/seat/api/sysUser/getRemarkForSeat";
    public static String http_get_seat_event = HttpUrl.BASE_URL + "/seat/api/sysUser/getSeatEvent";
    public static String http_query_owner_list = HttpUrl.BASE_URL + "/seat/api/sysUser/queryOwner";

    /**
     * Unlike its sysUser neighbours, this endpoint sits directly under "/seat/api", so a rename of
     * the sysUser segment must skip it.
     */
    public static String http_handler_notice = HttpUrl.BASE_URL + "/seat/api/eventHandleNotice";

    public static String http_seat_event_extra = HttpUrl.BASE_URL + "/seat/api/sysUser/getSeatEventExtra";
    
    public static String http_event_cancel = HttpUrl.BASE_URL + "/seat/api/sysUser/cancelEventFlag";
    public static String http_get_app_user_status = HttpUrl.BASE_URL + "/seat/api/sysUser/getAppUserStatus";
    /**
     * Also sits directly under "/seat/api", not under the sysUser segment used by the lines around
     * it.
     */
    public static String http_seats_hang_up = HttpUrl.BASE_URL + "/seat/api/hangUp";
    public static String http_seats_check_status = HttpUrl.BASE_URL + "/seat/api/sysUser/checkStatus";
    
    //get media ids
    public static String http_monitor_media_id = HttpUrl.BASE_URL + "/signalling/applyMediaIds";
    
    /**
     * The monitor pair shares the "/signalling" prefix with http_monitor_media_id above, separate
     * from the seat service paths.
     */
    public static String http_start_monitor = HttpUrl.BASE_URL + "/signalling/monitor";
    
    public static String http_stop_monitor = HttpUrl.BASE_URL + "/signalling/monitorBye";
    public static String http_get_sys_config = HttpUrl.BASE_URL + "/seat/api/getSysConfig";
    public static String http_reset_password = HttpUrl.BASE_URL + "/user/jportal/resetPassword";
    
    //坐席刷新cid
    public static String http_seat_refresh_cid = HttpUrl.BASE_URL + "/seat/api/refreshCid";
    //远程开闸
    public static String http_query_project_sentry_passway = HttpUrl.BASE_URL + "/sentry/getProjectAndSentryWithPassWay";
    public static String http_query_passway_device = HttpUrl.BASE_URL + "/passWayEquipInfo/getPassWayCameraInfo";
    public static String http_query_remote_operate_gate = HttpUrl.BASE_URL + "/passWayEquipInfo/remoteOperateGate";
    //权限获取
    public static String http_query_menu_permission = HttpUrl.BASE_URL + "/jsestate-service/user/jportal/getPermission";
    //设备工况
    public static String http_query_equip_statistics = HttpUrl.BASE_URL + "/api-gateway/equipStatus/getEquipStatistics";
    //故障记录
    public static String http_query_equip_offline_line = HttpUrl.BASE_URL + "/api-gateway/equipOfflineRecord/getEquipOfflineLine";
    //识别统计
    public static String http_query_car_recogn_statistics = HttpUrl.BASE_URL + "/api-gateway/carRecogn/getCarRecognStatistics";
    //识别统计
    public static String http_query_car_recogn_line = HttpUrl.BASE_URL + "/api-gateway/carRecogn/getCarRecognLine";

    //收入统计
    public static String http_query_park_income = HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/app/parkIncome";
    //收入趋势
    public static String http_query_park_income_chart = HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/app/parkIncomeChart";
    //流量趋势
    public static String http_query_park_flow_chart = HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/app/parkFlowChart";
    //固定车位
    public static String http_query_fixed_car = HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/app/getFixedCar";
    //固定车位弹框
    public static String http_query_fixed_car_info = HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/app/getFixedCarInfo";
    //异常数量
    public static String http_query_abnormal_count = HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/app/getAbnormalCount";
    //进出车数量
    public static String http_query_park_in_out = HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/app/getParkInOut";
    //交班记录
    public static String http_query_handover = HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/app/getHandover";
    //云坐席
    public static String http_query_cloud_seat_summary = HttpUrl.BASE_URL + "/jscc/external/jfw/cloudSeatSummary";
    //开启云坐席
    public static String http_query_open_cloud_seat = HttpUrl.BASE_URL + "/jscc/external/jfw/openCloudSeat";
    //远程开门
    public static String http_query_remote_pass_way = HttpUrl.BASE_URL + "/sentry/getProjectAndSentryWithPassWay";
    //服务人员考核看板
    public static String http_query_service_ticket = HttpUrl.BASE_URL + "/api-gateway/project/getTaskStatusByAccount";
    //营业日报
    public static String http_query_account_stat_home = HttpUrl.BASE_URL + "/bg-gateway/dz-report/storeAccountStat/queryAccountStatHome";

    //折扣记录
    public static String http_query_merchant_list = HttpUrl.BASE_URL + "/jst-finance-merchantFront/rest/merchantTradingInfo/queryMerchantList";

    //折扣金额统计
    public static String http_query_merchant_amount = HttpUrl.BASE_URL + "/jst-finance-merchantFront/rest/merchantTradingInfo/amount";
    //停车场进入提车汇总数
    public static String http_query_parking_space = HttpUrl.BASE_URL + "/parking_space_correct/query_parking_space";
    //今日来访总数
    public static String http_query_today_visitor_sum =  HttpUrl.BASE_URL + "/jscpv-visitor/jServer/queryTodayVisitorSum";
    //充电桩收益
    public static String http_query_charging_income =  HttpUrl.BASE_URL + "/jsestate-service/api/jfw/queryRevenue";

    /**
     * These two share one path prefix, so both need editing together, here and in reloadUrls.
     */
    public static String http_query_check_task =  HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/v3.2/getCheckTask";
    public static String http_query_check_task_ignore =  HttpUrl.BASE_URL + "/jpark-center-mgr/api/jsis/v3.2/ignoreTips";

    //今日折扣明细
    public static String h5_today_merchant = "https://h5-test.example/jys-h5/bg-discount-record.html";
    //月折扣明细
    public static String h5_month_merchant = "https://h5-test.example/jys-h5/bg-discount-record.html#ProvisionsDetail";
    //提现记录
    public static String h5_withdrawal_record_list = "http://10.10.204.36/ps-h5/withdrawal-record-list.html";
    //结算记录
    public static String h5_settlement_record_list = "http://10.10.204.36/ps-h5/settlement-record-list.html";
    //运营日报
    public static String h5_operate_yesterday_url = WEB_BASE_DOMAIN_URL + "/jscpdo-app/index.html#/dayReport";
}
