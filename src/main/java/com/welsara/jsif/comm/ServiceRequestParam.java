package com.welsara.jsif.comm;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A service request: the service id, a sequence id that its reply carries back, and the data. */
public class ServiceRequestParam {
    private final String serviceId;
    private final String seqId = UUID.randomUUID().toString();
    private final Map<String, Object> attributes;
    private final List<TXDataObject> dataItems;

    public ServiceRequestParam(String serviceId, Map<String, Object> attributes, List<TXDataObject> dataItems) {
        this.serviceId = serviceId;
        this.attributes = attributes;
        this.dataItems = dataItems;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSeqId() {
        return seqId;
    }

    /** An empty reply to this request (result code 0), for the caller to fill or to hand on. */
    public ServiceResponseData createServiceResponse() {
        return new ServiceResponseData(serviceId, seqId);
    }
}
