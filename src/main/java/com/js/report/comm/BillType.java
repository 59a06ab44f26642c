/*
 * Maps work-order type codes from the server to Chinese display names, ignoring case.
 */
package com.js.report.comm;

/**
 * ClassName:BillType
 * Description:工单类型
 */
public class BillType {
    public static final String REPAIR = "REPAIR";
    public static final String PATROL = "PATROL";
    public static final String ADVISE = "ADVISE";
    public static final String OTHERS = "OTHERS";

    /**
     * 根据返回的类型码获取类型名称
     */
    public static String getBillTypeName(String typeCode) {
        // typeCode must be non-null; every code other than the first three, including OTHERS and
        // an empty string, yields 其他.
        if (typeCode.equalsIgnoreCase(REPAIR)) {
            return "报修";
        } else if (typeCode.equalsIgnoreCase(PATROL)) {
            return "巡查";
        } else if (typeCode.equalsIgnoreCase(ADVISE)) {
            return "建议";
        } else {
            return "其他";
        }
    }
}
