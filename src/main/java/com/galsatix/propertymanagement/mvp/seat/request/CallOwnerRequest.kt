/*
 * Holds the ids a caller sets before sending a request to the call-owner endpoint named in
 * HttpUrl.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class CallOwnerRequest : RequestBase() {
    var userId: String?=null
    var eventId: String?=null
    var ownerId: String?=null
    var mediaId: String?=null
    var seqId: String?=null
    override fun getUrl(): String? {
        return HttpUrl.http_call_owner
    }

    override fun getLogTag(): String {
        // Fixed Chinese log label meaning transfer call to owner.
        return "转呼业主"
    }
}
