/*
 * Describes a remote gate-open call. It carries the operator's user id, account number and name, a
 * transaction id, the project and equipment ids, a reason and an int operation type. It points at
 * HttpUrl.http_query_remote_operate_gate and logs under a tag meaning "remote gate open".
 */
package com.galsatix.propertymanagement.mvp.video.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class RemoteOpenRequest extends RequestBase {
    private String userId;
    private String accountNo;
    private String personName;
    /**
     * Like the other fields here it has only a setter, so it stays null unless set.
     */
    private String transactionId;
    private String projectNo;
    private String equipmentId;
    private String reason;
    /**
     * As a primitive int this is 0 if setOperateType is never called, so an unset type cannot be
     * told apart from 0.
     */
    private int operateType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_remote_operate_gate;
    }

    @Override
    public String getLogTag() {
        return "远程开闸";
    }
}
