/*
 * Adds nothing to ResponseBase, so this reply carries only the base fields.
 */
package com.galsatix.propertymanagement.mvp.login.response;

import httpClient.ResponseBase;

public class ModifyPwdResponse extends ResponseBase {
}
