/*
 * Two enum keys: the shift record view data and Tip.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum ShiftRecordField {
    ShiftRecordViewData,
    Tip;//提示
}
