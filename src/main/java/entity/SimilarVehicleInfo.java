/*
 * Holds one similar-vehicle record: entry time, entry picture, carNo, and the ownerInfoId, cardNo
 * and entityType triple. The fields are Serializable and have plain accessors.
 */
package entity;

import java.io.Serializable;

import util.StringUtils;

public class SimilarVehicleInfo implements Serializable {

    /**
     * 相似车进场时间
     */
    private String enterTime;

    /**
     * 相似车进场图片
     */
    private String enterPicUrl;

    /**
     * 相似车车牌号
     */
    private String carNo;

    /**
     * 车主信息ID、卡号、卡类型（旧版相似车辆列表按此下单）
     */
    private String ownerInfoId;
    private String cardNo;
    /**
     * As an int, entityType reads 0 until it is set, so 0 cannot be told apart from a value that
     * was never supplied.
     */
    private int entityType;

    /**
     * Fixed serialVersionUID so serialized instances stay readable across compatible edits of the
     * class.
     */
    private static final long serialVersionUID = 8357931625627327457L;


    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * Returns "" whenever StringUtils.isEmpty reports the stored URL empty, otherwise the stored
     * value, so image loading code gets a string it can pass straight on.
     */
    public String getEnterPicUrl() {
        return StringUtils.isEmpty(enterPicUrl) ? "" : enterPicUrl;
    }

    public void setEnterPicUrl(String enterPicUrl) {
        this.enterPicUrl = enterPicUrl;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getOwnerInfoId() {
        return ownerInfoId;
    }

    public void setOwnerInfoId(String ownerInfoId) {
        this.ownerInfoId = ownerInfoId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }



}
