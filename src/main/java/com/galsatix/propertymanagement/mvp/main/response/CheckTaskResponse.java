package com.galsatix.propertymanagement.mvp.main.response;

import httpClient.ResponseBase;

import java.util.List;

/**
 * obj lists today's vehicle inventory tasks; an entity goes back unchanged in CheckTaskIgnoreRequest.
 */
public class CheckTaskResponse extends ResponseBase {
    private List<CheckTaskEntity> obj;

    public List<CheckTaskEntity> getObj() {
        return obj;
    }

    public static class CheckTaskEntity {
        private String taskId;

        public String getTaskId() {
            return taskId;
        }
    }
}
