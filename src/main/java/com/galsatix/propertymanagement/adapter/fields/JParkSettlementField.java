/*
 * Three enum keys: two settlement amounts and JParkSettlementList.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum JParkSettlementField {
    AddSettlementToday,//今日新增应缴金额
    AmountWithdrawn,//已结算金额
    JParkSettlementList;
}
