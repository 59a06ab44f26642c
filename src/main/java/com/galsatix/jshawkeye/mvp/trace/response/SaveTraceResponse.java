/*
 * Typed response for the trace-save call; it adds nothing to ResponseBase.
 */
package com.galsatix.jshawkeye.mvp.trace.response;

import httpClient.ResponseBase;

public class SaveTraceResponse extends ResponseBase {

}
