/*
 * Holds one vehicle inventory record: area, feedback contact, car and owner, anomaly content and
 * times, deleting and reporting users, a status code, and attached pictures or media ids. It is
 * Serializable and, as an IItemBean, names VehicleInventoryExeViewProvider for every content type.
 * Most accessors pass fields through. getDelUserName, getDelUserTel and getServicePicList
 * substitute an empty value when StringUtils or ListUtils reports the field empty, so display code
 * can use them directly.
 */
package entity;

import common.IItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.ListUtils;
import util.StringUtils;

/**
 * 车辆盘库信息数据
 */
public class VehicleInventoryExeInfo implements Serializable, IItemBean {


    /**
     * Fixed so serialized records stay readable after compatible changes; altering it breaks
     * deserializing older data.
     */
    private static final long serialVersionUID = 8386595289483378324L;

    /**业务单号(异常工单时，盘库Id)*/
    private String eptId;
    /**区域ID*/
    private String areaId;
    /**反馈人姓名*/
    private String persionName;
    /**反馈人电话*/
    private String persionTel;
    /**车牌*/
    private String carNo;
    /**车主姓名*/
    private String carOwnerName;
    /**车主电话*/
    private String carOwnerTel;
    /**异常内容*/
    private String content;
    /**查询时间*/
    private String queryTime;
    /**删除人姓名*/
    private String delUserName;
    /**删除人电话*/
    private String delUserTel;
    /**状态 A：待处理 N： 无异常提交 Y:异常提交*/
    private String status;
    /**异常上报时间*/
    private String reportTime;
    /**异常上报人姓名*/
    private String reportUserName;
    /**异常上报人电话*/
    private String reportUserTel;

    /**图片集合*/
    private List<ServicePic> servicePicList;

    /**异常图片ID序列，分割处理*/
    private String mediaIds;

    /**
     * Nothing here splits mediaIds into mediaList or joins mediaList back into mediaIds; each
     * setter stores only its own field, so callers keep the two consistent.
     */
    private List<String> mediaList;
    public String getMediaIds() {
        return mediaIds;
    }

    public void setMediaIds(String mediaIds) {
        this.mediaIds = mediaIds;
    }

    public List<String> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public String getReportUserTel() {
        return reportUserTel;
    }

    public void setReportUserTel(String reportUserTel) {
        this.reportUserTel = reportUserTel;
    }

    public String getEptId() {
        return eptId;
    }

    public void setEptId(String eptId) {
        this.eptId = eptId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * Returned raw; no check limits it to the A, N and Y codes documented on the field, so any
     * other value passes through.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Maps a delUserName that StringUtils.isEmpty reports empty to "", so it can be shown or
     * concatenated directly; non-empty names pass through unchanged.
     */
    public String getDelUserName() {
        return StringUtils.isEmpty(delUserName)?"":delUserName;
    }

    public void setDelUserName(String delUserName) {
        this.delUserName = delUserName;
    }

    /**
     * Same empty-to-"" substitution as getDelUserName, applied to the phone number.
     */
    public String getDelUserTel() {
        return StringUtils.isEmpty(delUserTel)?"":delUserTel;
    }

    public void setDelUserTel(String delUserTel) {
        this.delUserTel = delUserTel;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }


    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPersionName() {
        return persionName;
    }

    public void setPersionName(String persionName) {
        this.persionName = persionName;
    }

    public String getPersionTel() {
        return persionTel;
    }

    public void setPersionTel(String persionTel) {
        this.persionTel = persionTel;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getCarOwnerTel() {
        return carOwnerTel;
    }

    public void setCarOwnerTel(String carOwnerTel) {
        this.carOwnerTel = carOwnerTel;
    }

    public List<ServicePic> getServicePicList() {
        // When ListUtils reports the list empty, returns a new ArrayList on each call without
        // storing it, so adding to that result does not change this object; a non-empty list is
        // returned as the stored list itself, so edits to it do.
        return ListUtils.isEmpty(servicePicList) ? new ArrayList<>() : servicePicList;
    }

    public void setServicePicList(List<ServicePic> servicePicList) {
        this.servicePicList = servicePicList;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String getViewProviderClass(int contentType) {
        return "VehicleInventoryExeViewProvider";
    }
}
