/*
 * Reply of the cid binding call, adding nothing to ResponseBase.
 */
package com.galsatix.jspushlibrary.getuipush.ResponseBean;

import httpClient.ResponseBase;

public class UserBindCidResponse extends ResponseBase {
}
