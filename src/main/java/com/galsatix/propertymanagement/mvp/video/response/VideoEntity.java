/*
 * Describes one camera in the video monitor list: ids, names, intercom id and building info, plus
 * play, resume and talk flags kept beside them. Only the constructor's five fields are set at
 * creation. speakTecType stays null and the three flags stay false until their setters run.
 */
package com.galsatix.propertymanagement.mvp.video.response;

public class VideoEntity {

    private String id;
    private String code;
    private String name;
    private String speakId;
    /**
     * Held as a String here, whereas CameraEquipInfoEntity stores speakTecType as an int.
     */
    private String speakTecType;
    private String buildInfo;
    private boolean isPlay;//是否播放中
    private boolean isResume;//下一个Fragment是由于按Home键后回到该Fragment
    private boolean isV2Talk;//是否在对讲

    /**
     * Arguments are stored in order with no checks, so null or empty values pass straight through.
     */
    public VideoEntity(String id, String code, String name, String speakId, String buildInfo) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.speakId = speakId;
        this.buildInfo = buildInfo;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpeakId() {
        return speakId;
    }

    public void setSpeakId(String speakId) {
        this.speakId = speakId;
    }

    public String getBuildInfo() {
        return buildInfo;
    }

    public void setBuildInfo(String buildInfo) {
        this.buildInfo = buildInfo;
    }

    public String getSpeakTecType() {
        return speakTecType;
    }

    public void setSpeakTecType(String speakTecType) {
        this.speakTecType = speakTecType;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    public boolean isV2Talk() {
        return isV2Talk;
    }

    public void setV2Talk(boolean v2Talk) {
        isV2Talk = v2Talk;
    }
}
