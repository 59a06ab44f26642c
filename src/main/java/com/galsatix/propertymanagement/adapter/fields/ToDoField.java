package com.galsatix.propertymanagement.adapter.fields;

/**
 * One key holding the to-do content.
 */
public enum ToDoField {
    ToDoNoticeEntry;//待办办理内容
}
