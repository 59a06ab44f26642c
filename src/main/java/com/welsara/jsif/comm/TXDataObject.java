package com.welsara.jsif.comm;

import java.util.List;
import java.util.Map;

/** One data object of a request or reply: an id, a type, attributes and nested objects. */
public class TXDataObject {
    private String objectId;
    private String objectType;
    private Map<String, Object> attributes;
    private List<TXDataObject> dataItems;

    public TXDataObject(String objectId, String objectType, Map<String, Object> attributes,
                        List<TXDataObject> dataItems) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.attributes = attributes;
        this.dataItems = dataItems;
    }

    public String getObjectId() {
        return objectId;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public List<TXDataObject> getDataItems() {
        return dataItems;
    }
}
