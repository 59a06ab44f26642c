/*
 * Extends ResponseBase with a nullable list of MonitorEntity in obj, each holding speakId,
 * sessionId and resultCode, the same fields as MonitorByeEntity.
 */
package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：开始监控
 */
class MonitorResponse : ResponseBase() {

    var obj: List<MonitorEntity>? = null

    class MonitorEntity {
        var speakId: String? = null
        var sessionId: String? = null
        var resultCode: String? = null
    }

}
