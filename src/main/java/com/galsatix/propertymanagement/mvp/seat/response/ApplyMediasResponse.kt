/*
 * Extends ResponseBase with a nullable obj payload of three nullable strings: mdIp, mdPort and
 * mediaId.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述： 响应
 */
class ApplyMediasResponse : ResponseBase() {
    var obj: ApplyMediaEntity? = null

    class ApplyMediaEntity {
        var mdIp: String? = null
        var mdPort: String? = null
        var mediaId: String? = null
    }
}
