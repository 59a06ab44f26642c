/*
 * Holds the user, event and remark values a caller sets before asking the remote-open-door
 * endpoint to open a door.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class OpenDoorRequest : RequestBase() {

    var userId: String?=null
    var eventId: String?=null
    var remarkType: String?=null
    var remarkContent: String?=null
    var seqId: String?=null

    override fun getUrl(): String? {
        return HttpUrl.http_remote_open_door
    }

    override fun getLogTag(): String {
        return "远程开门"
    }

}
