/*
 * Stores an owner or visitor record as mutable string fields, with a boolean isLastPosition flag
 * and an isMonth string. It is Serializable, and through IItemBean it reports a view provider
 * class name that getViewProviderClass chooses by content type. That method is the only one with
 * logic; every other method reads or writes one field without checks.
 */
package entity;

import common.IItemBean;

import java.io.Serializable;

/**
 * Description：存储业主和访客信息
 */
public class OwnerAndVisitorInfo implements Serializable, IItemBean{

	/**
	 * A fixed serialVersionUID keeps already-serialized instances readable after compatible edits;
	 * changing it makes older streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2607322643433825501L;

	private String objectId;//对象ID     业主对象ID     访客对象ID

	private String userName;//用户姓名     业主姓名      访客姓名
	private String userRoom;//用户地址      业主地址       无

    private String visitorName;
    private String visitorTel;
    private String visitorNumber;
    private String visitorGoods;
    private String visitorStatus;
    private String visitorInTime;
    private String visitorOutTime;

	/**
	 * The field is named isLastPosition but the accessors are isLastPosition/setLastPosition, so
	 * JavaBeans introspection sees the property as lastPosition.
	 */
	private boolean isLastPosition;

	public boolean isLastPosition() {
		return isLastPosition;
	}

	public void setLastPosition(boolean isLastPosition) {
		this.isLastPosition = isLastPosition;
	}
    /**是否是包月状态*/
    private  String isMonth;

    /**
     * isMonth is a String, not a boolean; the accessors pass its raw value through and callers
     * interpret it.
     */
    public String getIsMonth() {
        return isMonth;
    }

    public void setIsMonth(String isMonth) {
        this.isMonth = isMonth;
    }
	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getVisitorName() {
		return visitorName;
	}

	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}

	public String getVisitorTel() {
		return visitorTel;
	}

	public void setVisitorTel(String visitorTel) {
		this.visitorTel = visitorTel;
	}

	public String getVisitorNumber() {
		return visitorNumber;
	}

	public void setVisitorNumber(String visitorNumber) {
		this.visitorNumber = visitorNumber;
	}

	public String getVisitorGoods() {
		return visitorGoods;
	}

	public void setVisitorGoods(String visitorGoods) {
		this.visitorGoods = visitorGoods;
	}

	public String getVisitorInTime() {
		return visitorInTime;
	}

	public void setVisitorInTime(String visitorInTime) {
		this.visitorInTime = visitorInTime;
	}

	public String getVisitorOutTime() {
		return visitorOutTime;
	}

	public void setVisitorOutTime(String visitorOutTime) {
		this.visitorOutTime = visitorOutTime;
	}

	public String getVisitorStatus() {
		return visitorStatus;
	}

	public void setVisitorStatus(String visitorStatus) {
		this.visitorStatus = visitorStatus;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	private String userTel;

	public String getUserRoom() {
		return userRoom;
	}

	public void setUserRoom(String userRoom) {
		this.userRoom = userRoom;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	private String userNumber;

	public String getUserPlace() { return userPlace; }

	public void setUserPlace(String userPlace) { this.userPlace = userPlace; }

	private String userPlace;

	@Override
	public String getViewProviderClass(int contentType) {
		String clazz = "UserInfoViewProvider";
		switch (contentType) {
			case 1:
				clazz = "InventoryOwnerInfoAccountViewProvider";
				break;
			default:
				break;
		}
		return clazz;
	}
}
