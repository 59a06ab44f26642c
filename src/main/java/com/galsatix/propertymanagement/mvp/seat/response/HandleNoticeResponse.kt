package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：开始处理通告事件
 */
class HandleNoticeResponse : ResponseBase()
