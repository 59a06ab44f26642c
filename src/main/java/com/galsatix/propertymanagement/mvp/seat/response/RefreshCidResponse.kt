package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：获取cid和sign 响应
 */
class RefreshCidResponse : ResponseBase()
