/*
 * Extends ResponseBase with a single nullable string payload in obj.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

class EventCancelFlagResponse : ResponseBase() {
    var obj: String? = null
}
