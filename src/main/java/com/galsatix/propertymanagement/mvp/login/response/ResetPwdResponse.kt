/*
 * Response type that adds nothing to ResponseBase, so every field it has comes from that base
 * class.
 */
package com.galsatix.propertymanagement.mvp.login.response

import httpClient.ResponseBase

class ResetPwdResponse : ResponseBase()
