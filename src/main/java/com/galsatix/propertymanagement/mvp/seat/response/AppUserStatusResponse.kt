/*
 * Extends ResponseBase with a nullable obj payload holding one appStatus string.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

class AppUserStatusResponse : ResponseBase() {
    var obj: AppUserStatusEntity? = null

    class AppUserStatusEntity {
        var appStatus: String? = null
    }
}
