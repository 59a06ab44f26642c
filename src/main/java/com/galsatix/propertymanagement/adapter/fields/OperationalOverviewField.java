package com.galsatix.propertymanagement.adapter.fields;

/**
 * Keys for overview figures. TriangleState uses 0, 1 and 2 as described in its comment.
 */
public enum OperationalOverviewField {
    IncomeToday,//停车场-今日收入
    TempStop,//停车场-临停车
    MonthlyCard,//停车场-月租车
    Other,//停车场-其他
    EnteringCarToday, //停车场-今日进场
    OutingCarToday, //停车场-今日出场
    YesterdayTempStopIncome,//停车场-昨日临停收入
    YesterdayIncome, //停车场-昨日总收入
    MonthTotalIncome, //停车场-本月累计总收入
    MonthTotalIncomePercentage,//停车场-本月累计总收入百分数
    Tip,
    PercentageTip,
    TriangleState; //上个月和这个月比较。0:持平，1：升，2：降
}
