/*
 * Extends ResponseBase with a nullable obj whose needRelogin is a nullable Boolean, so absent and
 * false differ.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

class CheckStatusResonse : ResponseBase() {
    var obj: CheckStatusEntity? = null

    class CheckStatusEntity {
        var needRelogin: Boolean? = null
    }
}
