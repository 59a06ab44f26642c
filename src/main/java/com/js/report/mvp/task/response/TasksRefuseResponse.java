/*
 * Reply type of the task-refusal call; it adds nothing to ResponseBase.
 */
package com.js.report.mvp.task.response;

import httpClient.ResponseBase;

public class TasksRefuseResponse extends ResponseBase {
}
