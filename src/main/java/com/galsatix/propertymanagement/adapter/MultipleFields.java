package com.galsatix.propertymanagement.adapter;

/**
 * Field keys for MultipleItemEntity. ITEM_TYPE must map to an Integer, because getItemType unboxes
 * it directly.
 */
public enum MultipleFields {
    ITEM_TYPE,
    OPERATIONAL_OVERVIEW,       //运营概况
    VEHICLE_INQUIRY,            //实时车辆查询
    LIVE_VEHICLE_ENTRY_AND_EXIT,    //实时车辆出入场
    SHIFT_RECORD,               //交班记录
    REMOTE_OPENING,             //远程开闸
    INCOME_TRAFFIC_BAR,         //实时入场、出场
    STATIONARY_VEHICLE,         //静置车辆
    ERROR_RECORD,               //异常记录
    EQUIPMENT_OPERATION_AND_MAINTENANCE,    //设备运维
    PLATE_RECOGNITION,          //车牌识别
    SERVICE_TICKET,
    TO_DO,                      //待办
    LATEST_NOTIFICATION,        //最新通知
    JPARK_SETTLEMENT,
    MERCHANT_OFFERS,            //商户优惠
    PARKING_ANOMALY,            //异常停车
    HOSTING_SERVE,              //托管服务
    REMAINING_PARKING_SPACES,
}
