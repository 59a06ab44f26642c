package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：呼叫业主响应
 */
class CallOwnerResponse : ResponseBase()
