/*
 * Holds the reply to the passageway device list query as a three-level tree: each passageway in
 * obj lists its control devices, and each control device lists its cameras. Passageways implement
 * IPickerViewData so they can be shown directly in a picker. Camera entries carry play, resume and
 * talk flags beside their identifying fields.
 */
package com.galsatix.propertymanagement.mvp.video.response;

import httpClient.ResponseBase;

import java.util.List;

import widget.pickerview.listener.IPickerViewData;

/**
 * 说明： 查询远程开闸通道设备信息列表
 */

public class RemoteOpenPasswayDeviceListResponse extends ResponseBase {
    /**
     * Stays null until set, so code reading it must handle a missing list.
     */
    private List<PasswayInfoEntity> obj;

    public List<PasswayInfoEntity> getObj() {
        return obj;
    }

    public void setObj(List<PasswayInfoEntity> obj) {
        this.obj = obj;
    }

    public static class PasswayInfoEntity implements IPickerViewData {
        private String passWayId;
        private String passWayName;
        /**
         * Control devices of this passageway; each one in turn holds its cameras in
         * cameraEquipVoList.
         */
        private List<ControlEquipInfoEntity> controlEquipVoList;

        public String getPassWayId() {
            return passWayId;
        }

        public void setPassWayId(String passWayId) {
            this.passWayId = passWayId;
        }

        public String getPassWayName() {
            return passWayName;
        }

        public void setPassWayName(String passWayName) {
            this.passWayName = passWayName;
        }

        public List<ControlEquipInfoEntity> getControlEquipVoList() {
            return controlEquipVoList;
        }

        public void setControlEquipVoList(List<ControlEquipInfoEntity> controlEquipVoList) {
            this.controlEquipVoList = controlEquipVoList;
        }

        @Override
        public String getPickerViewText() {
            // The picker shows the passageway name, so a passageway with no name gives null text.
            return passWayName;
        }
    }

    /**
     * Unlike its siblings this class is not static, so creating an instance in code needs an
     * enclosing RemoteOpenPasswayDeviceListResponse instance.
     */
    public class ControlEquipInfoEntity {
        private String controlEquipCode;
        private String controlEquipName;
        private String parentId;
        /**
         * Cameras attached to this control device; like the other lists here, it is null until
         * set.
         */
        private List<CameraEquipInfoEntity> cameraEquipVoList;

        /**
         * speakTecType is an int here and in CameraEquipInfoEntity but a String in VideoEntity, so
         * values moved between them need converting.
         */
        private int speakTecType;
        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getSpeakTecType() {
            return speakTecType;
        }

        public void setSpeakTecType(int speakTecType) {
            this.speakTecType = speakTecType;
        }

        public List<CameraEquipInfoEntity> getCameraEquipVoList() {
            return cameraEquipVoList;
        }

        public void setCameraEquipVoList(List<CameraEquipInfoEntity> cameraEquipVoList) {
            this.cameraEquipVoList = cameraEquipVoList;
        }

        public String getControlEquipCode() {
            return controlEquipCode;
        }

        public void setControlEquipCode(String controlEquipCode) {
            this.controlEquipCode = controlEquipCode;
        }

        public String getControlEquipName() {
            return controlEquipName;
        }

        public void setControlEquipName(String controlEquipName) {
            this.controlEquipName = controlEquipName;
        }
    }

    /**
     * One camera under a control device. passWayName lets a camera carry its passageway's name by
     * itself, without walking back up the tree.
     */
    public static class CameraEquipInfoEntity {
        private String equipId;
        private String equipCode;
        private String equipName;
        private int speakTecType;
        private String parentId;
        private String passWayName;//闸机名称
        private String voipId;  //摄像头对讲标识
        /**
         * These three booleans default to false until setPlay, setResume or setV2Talk changes
         * them.
         */
        private boolean isPlay;//是否播放中
        private boolean isResume;//下一个Fragment是由于按Home键后回到该Fragment
        private boolean isV2Talk;//是否在对讲
        
        public String getVoipId() {
            return voipId;
        }

        public void setVoipId(String voipId) {
            this.voipId = voipId;
        }

        public String getEquipId() {
            return equipId;
        }

        public void setEquipId(String equipId) {
            this.equipId = equipId;
        }

        public String getEquipCode() {
            return equipCode;
        }

        public void setEquipCode(String equipCode) {
            this.equipCode = equipCode;
        }

        public String getEquipName() {
            return equipName;
        }

        public void setEquipName(String equipName) {
            this.equipName = equipName;
        }

        public int getSpeakTecType() {
            return speakTecType;
        }

        public void setSpeakTecType(int speakTecType) {
            this.speakTecType = speakTecType;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getPassWayName() {
            return passWayName;
        }

        public void setPassWayName(String passWayName) {
            this.passWayName = passWayName;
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
}
