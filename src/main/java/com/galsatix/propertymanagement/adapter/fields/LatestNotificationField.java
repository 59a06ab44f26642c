/*
 * Single-constant enum; its only key is LatestNotificationNoticeEntry.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum LatestNotificationField {
    LatestNotificationNoticeEntry;//最新通知内容
}
