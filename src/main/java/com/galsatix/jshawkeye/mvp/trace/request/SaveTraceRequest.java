/*
 * Request for saving one patrol track point. The caller fills the nine text fields through the
 * setters, getUrl gives the address HttpUrl.xungeng_save_trace, and getLogTag gives the label for
 * its log lines. There are no getters, so the setters are the only way these fields get their
 * values.
 */
package com.galsatix.jshawkeye.mvp.trace.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

/**
 * One track point of a patrol person; all values go out as text.
 */
public class SaveTraceRequest extends RequestBase {
    private String personNO;
    private String projectNO;
    private String taskId;
    private String latitude;
    /**
     * Coordinates, height and speed are kept as strings, so the caller decides their format and
     * precision.
     */
    private String longitude;
    private String height;
    private String speed;
    private String direct;
    private String status;

    public void setPersonNO(String personNO) {
        this.personNO = personNO;
    }

    public void setProjectNO(String projectNO) {
        this.projectNO = projectNO;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getUrl() {
        return HttpUrl.xungeng_save_trace;
    }

    @Override
    public String getLogTag() {
        return "保存巡更轨迹";
    }
}
