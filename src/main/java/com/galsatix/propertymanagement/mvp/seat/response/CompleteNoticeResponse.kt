package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：完成通告事件
 */
class CompleteNoticeResponse : ResponseBase()
