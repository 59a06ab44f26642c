package com.galsatix.propertymanagement.adapter.fields;

/**
 * Money and count keys alternate: balance, today's deduction, this month's recharge.
 */
public enum MerchantOffersField {
    ReserveMoney,//商家务留储值卡余额
    ReserveTime,//商家务留计次卡余额
    ReserveMoneyDeductionToday,//今日储值卡抵扣额度
    ReserveTimeDeductionToday,//今日计次卡抵扣次数
    ReserveMoneyRechargeThisMonth,//本月储值卡充值额度
    ReserveTimeRechargeThisMonth;//本月计次卡充值次数
}
