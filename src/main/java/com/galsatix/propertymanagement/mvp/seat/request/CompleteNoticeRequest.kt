/*
 * Holds the event, remark and status values a caller fills in to report that an event's handling
 * is complete.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class CompleteNoticeRequest : RequestBase() {
    var userId: String?=null
    var eventId: String?=null
    var remarkType: String?=null
    var remarkContent: String?=null
    var eventStatus: String?=null
    var seqId: String?=null
    override fun getUrl(): String {
        return HttpUrl.http_complete_notice
    }

    /**
     * Log label meaning complete handling.
     */
    override fun getLogTag(): String {
        return "完成处理"
    }
}
