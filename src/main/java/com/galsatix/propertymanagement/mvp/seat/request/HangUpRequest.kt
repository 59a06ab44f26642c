/*
 * Carries the same event, user, speak, media and subsystem ids as HandleNoticeRequest, but targets
 * the seat hang-up endpoint.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class HangUpRequest : RequestBase() {
    var eventId: String?=null
    var userId: String?=null
    var speakId: String?=null
    var mediaId: String?=null
    var seqId: String?=null
    var subsystemCode: String?=null

    override fun getUrl(): String? {
        return HttpUrl.http_seats_hang_up
    }

    /**
     * Log label meaning hang up.
     */
    override fun getLogTag(): String {
        return "挂断"
    }
}
