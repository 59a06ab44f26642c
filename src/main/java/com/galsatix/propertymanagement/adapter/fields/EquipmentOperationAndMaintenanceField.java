package com.galsatix.propertymanagement.adapter.fields;

/**
 * Five keys whose ordinals follow declaration order. Inserting a constant shifts later ordinals.
 */
public enum EquipmentOperationAndMaintenanceField {
    TotalEquipment,//设备总数
    OnlineEquipment,//在线设备
    OutlineEquipment,//离线设备
    EquipmentToday,//当日故障数
    EquipmentRecent//最近24小时故障数
}
