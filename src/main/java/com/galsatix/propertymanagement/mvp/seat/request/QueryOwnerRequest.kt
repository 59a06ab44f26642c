/*
 * Holds the owner lookup filters (project number, room number and personNameTel) plus event, user
 * and seq ids, for the owner-list endpoint.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class QueryOwnerRequest : RequestBase() {
    var projectNo: String?=null
    var personNameTel: String?=null
    var roomNo: String?=null
    var eventId: String?=null
    var userId: String?=null
    var seqId: String?=null
    override fun getUrl(): String {
        return HttpUrl.http_query_owner_list
    }

    override fun getLogTag(): String {
        return "查询业主列表"
    }
}
