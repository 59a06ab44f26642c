/*
 * Reply type of the report call; it adds nothing to ResponseBase.
 */
package com.js.report.mvp.report.response;

import httpClient.ResponseBase;

public class ReportResponse extends ResponseBase {
}
