/*
 * Asks whether an event was cancelled, identified only by eventId plus a seqId, and sent to the
 * event-cancel endpoint.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class EventCancelFlagRequest : RequestBase() {
    var eventId: String?=null
    var seqId: String?=null
    override fun getUrl(): String? {
        return HttpUrl.http_event_cancel
    }

    override fun getLogTag(): String {
        return "查询事件是否取消"
    }
}
