/*
 * Adds no fields; only what ResponseBase holds is read back.
 */
package com.galsatix.propertymanagement.mvp.main.response;

import httpClient.ResponseBase;

public class SendEventTrackingResponse  extends ResponseBase{
}
