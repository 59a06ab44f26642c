/*
 * Extends ResponseBase with obj as a nullable MutableList of entries holding id, remarkType and
 * remarkText strings.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

class RemarkForSeatResonse : ResponseBase() {

    var obj: MutableList<RemarkForSeatEntity>? = null

    class RemarkForSeatEntity {
        var id: String? = null
        var remarkType: String? = null
        var remarkText: String? = null
    }
}
