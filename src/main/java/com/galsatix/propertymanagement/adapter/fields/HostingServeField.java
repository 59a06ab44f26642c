/*
 * Five enum keys; ResponseRate5 and ResponseRate10 are distinct constants with separate ordinals.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum HostingServeField {
    EventProcessingVolume,
    ResponseRate5,//5分钟响应率
    ResponseRate10,
    AverageResponse,//平均响应时间
    AverageDeal;
}
