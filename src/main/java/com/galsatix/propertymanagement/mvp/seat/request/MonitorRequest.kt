/*
 * Holds an account number, a media id and an array of speak ids that a caller sets to start video
 * monitoring.
 */
package com.galsatix.propertymanagement.mvp.seat.request

import httpClient.HttpUrl
import httpClient.RequestBase

class MonitorRequest : RequestBase() {

    var seqId: String?=null
    var accountNo: String?=null
    var mediaId: String?=null
    var speakIds: Array<String>?=null

    override fun getUrl(): String? {
        return HttpUrl.http_start_monitor
    }

    override fun getLogTag(): String {
        return "开始视频监控"
    }
}
