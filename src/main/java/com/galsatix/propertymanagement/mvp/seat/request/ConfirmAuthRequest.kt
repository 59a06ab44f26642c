/*
 * Holds the authorization type, person, event and remark values a caller sets before requesting
 * authorization confirmation at HttpUrl.http_confirm_auth.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class ConfirmAuthRequest : RequestBase() {
    var authType: String?=null
    var personId: String?=null
    var userId: String?=null
    var eventId: String?=null
    var remarkType: String?=null
    var remarkContent: String?=null
    var seqId:String?=null
    override fun getUrl(): String? {
        return HttpUrl.http_confirm_auth
    }

    /**
     * Log label meaning confirm authorization.
     */
    override fun getLogTag(): String {
        return "确认授权"
    }
}
