/*
 * Extends ResponseBase with a nullable list in obj; each entry carries its own resultCode beside
 * speakId and sessionId, so outcomes can differ per entry.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：停止监控
 */
class MonitorByeResponse : ResponseBase() {
    var obj: List<MonitorByeEntity>? = null

    class MonitorByeEntity {
        var speakId: String? = null
        var sessionId: String? = null
        var resultCode: String? = null
    }
}
