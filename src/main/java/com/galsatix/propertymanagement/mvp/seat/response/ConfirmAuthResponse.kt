package com.galsatix.propertymanagement.mvp.seat.response

import httpClient.ResponseBase

/**
 * 描述：授权开门
 */
class ConfirmAuthResponse : ResponseBase()
