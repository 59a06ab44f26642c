/*
 * Plain int codes, one per item kind, numbered 1 to 17 without gaps or repeats. Code that compares
 * or switches on these values depends on the exact numbers, so renumbering one or reusing a value
 * makes two kinds indistinguishable.
 */
package com.galsatix.propertymanagement.adapter.fields;

public class ItemType {
    public static final int OPERATIONAL_OVERVIEW = 1;//经营概况
    public static final int VEHICLE_INQUIRY = 2;//车辆查询，一层查询
    public static final int LIVE_VEHICLE_ENTRY_AND_EXIT = 3;//实时出入车
    public static final int SHIFT_RECORD = 4;//员工班次记录
    public static final int REMOTE_OPENING = 5;//远程开闸
    public static final int INCOME_TRAFFIC_BAR = 6;//收入流量统计柱形图
    public static final int STATIONARY_VEHICLE = 7;//停车场静止车辆
    public static final int EQUIPMENT_OPERATION_AND_MAINTENANCE = 8;//设备运维
    public static final int PLATE_RECOGNITION = 9;//车牌识别
    public static final int SERVICE_TICKET = 10;//服务工单
    public static final int TO_DO = 11;//代办办理
    public static final int LATEST_NOTIFICATION = 12;//最新通知
    public static final int JPARK_SETTLEMENT = 13;//停车宝停车结算
    public static final int MERCHANT_OFFERS = 14;//我的商家优惠
    public static final int PARKING_ANOMALY = 15;//车场营业数据
    public static final int HOSTING_SERVE = 16;//托管服务
    /**
     * 17 is the highest code in use, so a new kind needs a number not yet listed.
     */
    public static final int REMAINING_PARKING_SPACES = 17;//剩余车位数
}
