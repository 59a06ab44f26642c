/*
 * Serializable record of one parking charge order, carried by OrderCarnogenerateResponse,
 * OrderDetailResponse and ChargeScanGenerateResponse. Every scalar field is a string, including
 * fees, minute counts, times and the space count, so callers parse or compare text themselves.
 * Setters store the given value without checks. Every string getter returns the empty literal when
 * StringUtils.isEmpty reports its field empty, and the two object getters substitute a new,
 * unstored PayStatusInfo or ArrayList for a missing value.
 */
package com.galsatix.jscarpay.http.responseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.ListUtils;
import util.StringUtils;

public class OrderInfo implements Serializable {
    private String serviceTime;
    private String parkName;
    private String orderId;
    private String orderNo;
    /**
     * Fees are text, so arithmetic needs parsing first. A missing fee comes back from its getter
     * as the empty literal, which Double.parseDouble and Integer.parseInt reject with
     * NumberFormatException, so check for it before parsing.
     */
    private String totalFee;
    private String transportFee;
    private String parkCode;
    private String serviceFee;
    private String discountFee;
    /**
     * Minute counts such as policyMinute, freeMinute and surplusMinute are strings as well; the
     * class neither derives one from another nor checks them against each other.
     */
    private String policyMinute;
    private String validTimeLen;
    private String carNo;
    /**
     * isRefund is text rather than a boolean, so callers compare its string value.
     */
    private String isRefund;
    private String cardNo;
    private String freeMinute;
    /**
     * Times are plain strings with no format enforced here, and nothing in this class orders
     * startTime before endTime.
     */
    private String startTime;
    private String surplusMinute;
    private String endTime;
    /**
     * These fields are not transient, so both are written along with the order when it is
     * serialized.
     */
    private PayStatusInfo payStatusInfo;
    private List<PayTypeInfo> payTypeList;
    private String businesserCode;
    private String businesserName;
    /**
     * orderType and orderStatus are free text; no allowed values are checked or listed here.
     */
    private String orderType;
    private String orderStatus;
    private String merGID;
    private String createTime;
    private String bankType;
    private String timeEnd;
    private String transactionId;
    private String tradeMode;
    private String retcode;
    private String retmsg;
    private String effectiveEndTime;
    private String effectiveStartTime;
    private String parkSpaceCount;

    /**
     * A field that was never set and one set to the empty string both read back as the empty
     * literal, so callers cannot tell the two apart through a getter.
     */
    public String getOrderId() {
        return StringUtils.isEmpty(orderId) ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return StringUtils.isEmpty(orderType) ? "" : orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBusinesserName() {
        return StringUtils.isEmpty(businesserName) ? "" : businesserName;
    }

    public void setBusinesserName(String businesserName) {
        this.businesserName = businesserName;
    }

    public String getIsRefund() {
        return StringUtils.isEmpty(isRefund) ? "" : isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public String getOrderStatus() {
        return StringUtils.isEmpty(orderStatus) ? "" : orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTransportFee() {
        return StringUtils.isEmpty(transportFee) ? "" : transportFee;
    }

    public void setTransportFee(String transportFee) {
        this.transportFee = transportFee;
    }

    public String getMerGID() {
        return StringUtils.isEmpty(merGID) ? "" : merGID;
    }

    public void setMerGID(String merGID) {
        this.merGID = merGID;
    }

    public String getCreateTime() {
        return StringUtils.isEmpty(createTime) ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBankType() {
        return StringUtils.isEmpty(bankType) ? "" : bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    /**
     * timeEnd and endTime are separate fields with separate accessors; setting one leaves the
     * other as it was.
     */
    public String getTimeEnd() {
        return StringUtils.isEmpty(timeEnd) ? "" : timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTransactionId() {
        return StringUtils.isEmpty(transactionId) ? "" : transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTradeMode() {
        return StringUtils.isEmpty(tradeMode) ? "" : tradeMode;
    }

    public void setTradeMode(String tradeMode) {
        this.tradeMode = tradeMode;
    }

    public String getEffectiveEndTime() {
        return StringUtils.isEmpty(effectiveEndTime) ? "" : effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    /**
     * The space count is also text, and a missing one reads as the empty literal rather than 0, so
     * test for the empty string before parsing it as a number.
     */
    public String getParkSpaceCount() {
        return StringUtils.isEmpty(parkSpaceCount) ? "" : parkSpaceCount;
    }

    public void setParkSpaceCount(String parkSpaceCount) {
        this.parkSpaceCount = parkSpaceCount;
    }

    public String getEffectiveStartTime() {
        return StringUtils.isEmpty(effectiveStartTime) ? "" : effectiveStartTime;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public String getRetcode() {
        return StringUtils.isEmpty(retcode) ? "" : retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return StringUtils.isEmpty(retmsg) ? "" : retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public String getOrderNo() {
        return StringUtils.isEmpty(orderNo) ? "" : orderNo;
    }

    /**
     * Setters accept any value, including null, and store it exactly as given.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getParkCode() {
        return StringUtils.isEmpty(parkCode) ? "" : parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getParkName() {
        return StringUtils.isEmpty(parkName) ? "" : parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getBusinesserCode() {
        return StringUtils.isEmpty(businesserCode) ? "" : businesserCode;
    }

    public void setBusinesserCode(String businesserCode) {
        this.businesserCode = businesserCode;
    }

    public String getServiceFee() {
        return StringUtils.isEmpty(serviceFee) ? "" : serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getDiscountFee() {
        return StringUtils.isEmpty(discountFee) ? "" : discountFee;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public String getTotalFee() {
        return StringUtils.isEmpty(totalFee) ? "" : totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getCardNo() {
        return StringUtils.isEmpty(cardNo) ? "" : cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCarNo() {
        return StringUtils.isEmpty(carNo) ? "" : carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getStartTime() {
        return StringUtils.isEmpty(startTime) ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return StringUtils.isEmpty(endTime) ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServiceTime() {
        return StringUtils.isEmpty(serviceTime) ? "" : serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getValidTimeLen() {
        return StringUtils.isEmpty(validTimeLen) ? "" : validTimeLen;
    }

    public void setValidTimeLen(String validTimeLen) {
        this.validTimeLen = validTimeLen;
    }

    public String getPolicyMinute() {
        return StringUtils.isEmpty(policyMinute) ? "" : policyMinute;
    }

    public void setPolicyMinute(String policyMinute) {
        this.policyMinute = policyMinute;
    }

    public String getFreeMinute() {
        return StringUtils.isEmpty(freeMinute) ? "" : freeMinute;
    }

    public void setFreeMinute(String freeMinute) {
        this.freeMinute = freeMinute;
    }

    public String getSurplusMinute() {
        return StringUtils.isEmpty(surplusMinute) ? "" : surplusMinute;
    }

    public void setSurplusMinute(String surplusMinute) {
        this.surplusMinute = surplusMinute;
    }

    /**
     * A null payStatusInfo yields a new PayStatusInfo on each call that is never stored, so values
     * set on the returned object are lost unless it is passed to setPayStatusInfo.
     */
    public PayStatusInfo getPayStatusInfo() {
        return payStatusInfo == null ? new PayStatusInfo() : payStatusInfo;
    }

    public void setPayStatusInfo(PayStatusInfo payStatusInfo) {
        this.payStatusInfo = payStatusInfo;
    }

    /**
     * A list that ListUtils.isEmpty reports empty yields a new ArrayList that is not stored, so
     * adding to it leaves payTypeList unchanged; build the list and pass it to setPayTypeList
     * instead. A non-empty list is returned itself, so changes to it do change this order.
     */
    public List<PayTypeInfo> getPayTypeList() {
        return ListUtils.isEmpty(payTypeList) ? new ArrayList<PayTypeInfo>() : payTypeList;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getPayTypeList.
     */
    public void setPayTypeList(List<PayTypeInfo> payTypeList) {
        this.payTypeList = payTypeList;
    }
}
