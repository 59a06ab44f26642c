/*
 * Extends ResponseBase with a nullable list of the imported QueryOwnerEntity type in obj.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import common.QueryOwnerEntity

import httpClient.ResponseBase

/**
 * 描述：查询绑定房屋业主响应
 */
class QueryOwnerResponse : ResponseBase() {
    var obj: List<QueryOwnerEntity>? = null
}
