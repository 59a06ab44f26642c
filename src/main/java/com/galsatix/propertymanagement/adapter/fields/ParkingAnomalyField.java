/*
 * Three enum keys, one per parking charge or release anomaly.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum ParkingAnomalyField {
    MonthChargeError,//停车场-月租车收费异常
    TempChargeError,//停车场-临停车收费异常
    PassError;//停车场-免费放行
}
