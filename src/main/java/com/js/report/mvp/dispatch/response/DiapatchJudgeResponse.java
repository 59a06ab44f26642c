/*
 * Response for a work-order rating; it carries only ResponseBase's fields.
 */
package com.js.report.mvp.dispatch.response;

import httpClient.ResponseBase;

public class DiapatchJudgeResponse extends ResponseBase {
}
