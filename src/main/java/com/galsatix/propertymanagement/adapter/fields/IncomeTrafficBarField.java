package com.galsatix.propertymanagement.adapter.fields;

/**
 * Yesterday and today keys alternate in pairs: total, temporary, in, out.
 */
public enum IncomeTrafficBarField {
    YesterdayTotal,//昨日总收
    TodayTotal,//今日总收
    YesterdayTemp,//昨日临收
    TodayTemp,//今日临收
    YesterdayIn,//昨日进车流量
    TodayIn,//今日进车流量
    YesterdayOut,//昨日出车流量
    TodayOut;//今日出车流量
}
