/*
 * Request sending a list of task entries, typed as the same entity class the task response
 * carries, plus an int type; its path comes from a shared HttpUrl constant.
 */
package com.galsatix.propertymanagement.mvp.main.request;

import com.galsatix.propertymanagement.mvp.main.response.CheckTaskResponse;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class CheckTaskIgnoreRequest extends RequestBase {
    private List<CheckTaskResponse.CheckTaskEntity> ignores;
    /**
     * Defaults to 0 when setType is never called.
     */
    private int type;

    public List<CheckTaskResponse.CheckTaskEntity> getIgnores() {
        return ignores;
    }

    public void setIgnores(List<CheckTaskResponse.CheckTaskEntity> ignores) {
        this.ignores = ignores;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_check_task_ignore;
    }

    @Override
    public String getLogTag() {
        return "盘点任务不提醒";
    }
}
