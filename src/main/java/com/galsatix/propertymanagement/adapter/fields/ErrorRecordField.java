/*
 * Enum with two keys, ErrorRecordList and Tip, and no other members.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum ErrorRecordField {
    ErrorRecordList,
    Tip;
}
