/*
 * Declares, inside an otherwise empty outer interface, the Presenter contract for a work screen: a
 * set of data-loading requests that an implementation carries out. Every method returns void, so
 * no result comes back through these calls, and an implementation has to deliver its data by some
 * other path. Only a few requests take arguments, all plain strings, such as a park code, a
 * licence number, a menu number, or a merchant id with a date range and organisation id.
 */
package com.galsatix.propertymanagement.mvp.work;

public interface WorkContract {

    /**
     * Callers start each load by calling the matching method on an implementation.
     */
    interface Presenter {
        //门岗基本信息
        void stationInfo();
        //门岗实时数据
        void stationRevenueInfo4JS();
        //门岗状态
        void queryStationStatus();
        //车辆收入统计
        void queryParkIncome();
        //快捷功能支持列表
        void queryMenuToken(String menuNo);
        //近半年收费折线图
        void queryParkIncomeChart(String parkCode);
        //停车区域信息
        void queryParkingSpace(String parkCode);
        //设备在线离线数量统计
        void queryEquipStatistics();
        //设备离线统计描述
        void queryEquipmentOfflineStatistics();
        //收费员收费汇总
        void queryChargingIncome();
        //查询异常记录数
        void queryAbnormalCount();
        //欠费事件趋势
        void arrearsEventTrend();
        //固定车辆口统计
        void queryFixedCar();
        //固定车详情
        void queryFixedCarInfo(String licenseNo);
        //是否有工单
        void queryServiceTicket();
        //是否有交接班记录
        void queryHandover();
        //是否有待办消息列表
        void queryTodoMsgList();
        //是否有最新消息列表
        void queryLatestMsgList();
        //是否有未读消息列表
        void queryUnReadMsgList();
        //今日收入
        void queryDayIncome();
        //昨日收入
        void queryLastDayIncome();
        //月度收入
        void queryMonthIncome();
        //日流量统计图
        void queryParkFlowChart();
        //车流对比情况
        void queryParkInOut();
        //查询远程指令车道
        void queryRemotePassWay(String carModel, String controlCode, String controlType);
        //查询项目下配置的通道列表
        void queryProjectSentryPasswayList();

        //车牌识别分析
        void queryPlateReconizeStatistics();

        //今日访客总数
        void queryTodayVisitorSum();

        //车牌识别详情
        void queryPlateReconizeInfo();

        //获取有权限管理的商户列表
        void queryMerchantList();
        
        //获取商户金额
        void queryMerchantAmount(String merchantId, String startDate, String endDate, String queryOrgId);

        //检测当前登陆账号是否有提现功能的权限
        void checkServiceStatus();

        /**
         * The four methods from here on take no arguments and have no comment of their own; like
         * the rest they return nothing.
         */
        void queryCloudSeatSummary();

        void queryOpenCloudSeat();

        void queryWorkMenuPermission();

        void queryAccountStatHome();

        /**
         * 可回收分析/昨日回收
         */
        void recoveryAnalysisReport();
        void recoveryAnalysisDayReport();


    }
}
