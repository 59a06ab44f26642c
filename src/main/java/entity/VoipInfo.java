/*
 * Holds data for one VoIP event: event code, display flag, visitor picture by media id and by URL,
 * transaction id, door-open card id, and equipment and area ids. It is Serializable with plain
 * accessors. isShow and getOpenDoorCardId are the only methods that interpret the stored strings.
 */
package entity;

import java.io.Serializable;

import util.StringUtils;

/**
 * Description：存储Voip的相关信息
 */
public class VoipInfo implements Serializable{
	/** 远程 推送事件*/
	private String eventCode;
	/** 是否显示 */
	private String isShow;
	/** 访客图片ID*/
	private String mediaId;
	/** 外网图片地址*/
	private String visitorImageUrl;
	/** 事务ID*/
	private String transactionId;
	/** 开门计数*/
	private String openDoorCardId;

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}


	public String getIsShow() {
		return isShow;
	}

	/**
	 * Converts the string flag: true only when StringUtils.isEquals(isShow, "1") holds, so e.g.
	 * "true" or "0" gives false; getIsShow still returns the raw string.
	 */
	public boolean isShow() {
		return StringUtils.isEquals(isShow,"1");
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public String getEquipId() {
		return equipId;
	}

	public void setEquipId(String equipId) {
		this.equipId = equipId;
	}
	/**  设备id*/
	private String equipId;
	/** 设备名称*/
	private String equipName;
	/** 设备ID*/
	private String equipNatId;
	/** 区域ID*/
	private String areaId;

	public String getEquipName() {
		return equipName;
	}

	public void setEquipName(String equipName) {
		this.equipName = equipName;
	}

	public String getEquipNatId() {
		return equipNatId;
	}

	public void setEquipNatId(String equipNatId) {
		this.equipNatId = equipNatId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getVisitorImageUrl() {
		return visitorImageUrl;
	}

	public void setVisitorImageUrl(String visitorImageUrl) {
		this.visitorImageUrl = visitorImageUrl;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Substitutes "" when StringUtils.isEmpty reports the stored id empty; other values pass
	 * through unchanged.
	 */
	public String getOpenDoorCardId() {
		return StringUtils.isEmpty(openDoorCardId)?"":openDoorCardId;
	}

	public void setOpenDoorCardId(String openDoorCardId) {
		this.openDoorCardId = openDoorCardId;
	}
}
