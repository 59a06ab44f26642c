/*
 * Reply type of the dispatch call; it adds nothing to ResponseBase.
 */
package com.js.report.mvp.dispatch.response;

import httpClient.ResponseBase;

public class DiapatchWorkResponse extends ResponseBase {
}
