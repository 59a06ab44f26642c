/*
 * Holds a reply to a service request. ServiceRequestParam.createServiceResponse builds one with
 * the request's service and sequence ids, which have no setters and stay fixed. The result code
 * and message are set afterwards, and attributes and data items are filled through their getters.
 */
package com.welsara.jsif.comm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The reply to a service request: result code (0 = success), message and data. */
public class ServiceResponseData {
    private String serviceId;
    private String seqId;
    /**
     * Starts at 0, so a reply whose code is never set reads as success.
     */
    private int resultCode;
    private String message;
    /**
     * Both collections start empty and are handed out by their getters as the live fields, which
     * is the only way to add to them.
     */
    private Map<String, Object> attributes = new HashMap<>();
    private List<TXDataObject> dataItems = new ArrayList<>();

    public ServiceResponseData(String serviceId, String seqId) {
        this.serviceId = serviceId;
        this.seqId = seqId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSeqId() {
        return seqId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public List<TXDataObject> getDataItems() {
        return dataItems;
    }
}
