/*
 * Mutable serializable bean of one parking fee order, with a getter and a setter per field and no
 * logic of its own. Every value except retCode is a string stored exactly as set. Being
 * Serializable lets it travel as an Intent or Bundle extra.
 */
package entity;

import java.io.Serializable;

/** A parking fee order of the old app's charge screens. */
public class ParkPayFeeOrder implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field changes it, and stored serialized copies then no longer read back.
     */
    private String id;
    private String orderNo;
    private String businesserCode;
    private String merGID;
    private String goodName;
    private String parkCode;
    private String parkName;
    private String cardNo;
    private String carNo;
    /**
     * Times are strings; nothing here parses or orders them, so whoever reads them must compare
     * start and end.
     */
    private String startTime;
    private String serviceTime;
    private String createTime;
    private String endTime;
    /**
     * Fees are strings too, so any arithmetic needs parsing first, and nothing here checks that
     * totalFee matches the other fee fields.
     */
    private String serviceFee;
    private String deductFee;
    private String discountFee;
    private String transportFee;
    private String otherFee;
    private String totalFee;
    /**
     * tradeStatus is free text; no set of allowed values is enforced here.
     */
    private String tradeStatus;
    /**
     * notifyUrl and attach are carried as given; this class never reads them.
     */
    private String notifyUrl;
    private String attach;
    /**
     * discountId and couponId stay null unless set; nothing here links them to discountFee.
     */
    private String discountId;
    private String couponId;
    /**
     * retCode is the only primitive field and defaults to 0, so an order whose code was never set
     * reads the same as one set to 0.
     */
    private int retCode;
    private String remark;
    /**
     * freeMinue, surplusMinue and policyMinue are strings like the fees, so reading them as
     * numbers needs parsing.
     */
    private String freeMinue;
    private String surplusMinue;
    private String policyMinue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBusinesserCode() {
        return businesserCode;
    }

    public void setBusinesserCode(String businesserCode) {
        this.businesserCode = businesserCode;
    }

    public String getMerGID() {
        return merGID;
    }

    public void setMerGID(String merGID) {
        this.merGID = merGID;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getDeductFee() {
        return deductFee;
    }

    public void setDeductFee(String deductFee) {
        this.deductFee = deductFee;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public String getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(String transportFee) {
        this.transportFee = transportFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns the primitive directly, so it is never null, unlike the string getters.
     */
    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFreeMinue() {
        return freeMinue;
    }

    public void setFreeMinue(String freeMinue) {
        this.freeMinue = freeMinue;
    }

    public String getSurplusMinue() {
        return surplusMinue;
    }

    public void setSurplusMinue(String surplusMinue) {
        this.surplusMinue = surplusMinue;
    }

    public String getPolicyMinue() {
        return policyMinue;
    }

    /**
     * Like every setter here, it stores the value without trimming or validation.
     */
    public void setPolicyMinue(String policyMinue) {
        this.policyMinue = policyMinue;
    }
}
