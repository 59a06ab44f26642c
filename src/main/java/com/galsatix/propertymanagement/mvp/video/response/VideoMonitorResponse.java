/*
 * Wraps the video monitor list reply; obj holds one VideoEntity per camera and stays null until
 * set.
 */
package com.galsatix.propertymanagement.mvp.video.response;

import httpClient.ResponseBase;

import java.util.List;

public class VideoMonitorResponse extends ResponseBase {

    private List<VideoEntity> obj;

    public List<VideoEntity> getObj() {
        return obj;
    }

    public void setObj(List<VideoEntity> obj) {
        this.obj = obj;
    }
}
