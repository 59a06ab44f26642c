package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：开门
 */
class OpenDoorResponse : ResponseBase()
