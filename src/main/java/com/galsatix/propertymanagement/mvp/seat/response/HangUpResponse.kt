package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：挂断响应
 */
class HangUpResponse : ResponseBase()
