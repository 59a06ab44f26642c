/*
 * Has the same four fields as MonitorRequest but targets the stop-monitor endpoint instead of the
 * start one.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class MonitorByeRequest : RequestBase() {
    var seqId: String?=null
    var accountNo: String?=null
    var mediaId: String?=null
    /**
     * Takes several speak ids at once.
     */
    var speakIds: Array<String>?=null

    override fun getUrl(): String? {
        return HttpUrl.http_stop_monitor
    }

    override fun getLogTag(): String {
        return "停止视频监控"
    }

}
