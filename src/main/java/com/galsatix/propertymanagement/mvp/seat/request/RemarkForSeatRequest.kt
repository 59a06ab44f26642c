/*
 * Fetches remarks for a seat, keyed only by subsystemCode and seqId, with the URL taken from
 * HttpUrl.http_get_reamrk_for_seat.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class RemarkForSeatRequest : RequestBase() {
    var subsystemCode: String?=null
    var seqId: String?=null
    override fun getUrl(): String? {
        return HttpUrl.http_get_reamrk_for_seat
    }

    override fun getLogTag(): String {
        return "查询备注"
    }
}
