/*
 * Extends ResponseBase with a nullable obj of mdAddr, mdPort and mediaId, all nullable strings, so
 * callers parse any numbers themselves.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

class GetSysConfigResponse : ResponseBase() {
    var obj: GetSysConfigEntity? = null

    class GetSysConfigEntity {
        var mdAddr: String? = null
        var mdPort: String? = null
        var mediaId: String? = null
    }

}
