/*
 * Holds the event, user, speak, subsystem and media ids a caller sets to start handling an event.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class HandleNoticeRequest : RequestBase() {
    var eventId: String?=null
    var userId: String?=null
    var speakId: String?=null
    var subsystemCode: String?=null
    var mediaId: String?=null
    var seqId: String?=null
    override fun getUrl(): String? {
        return HttpUrl.http_handler_notice
    }

    /**
     * Log label meaning start handling.
     */
    override fun getLogTag(): String {
        return "开始处理"
    }
}
