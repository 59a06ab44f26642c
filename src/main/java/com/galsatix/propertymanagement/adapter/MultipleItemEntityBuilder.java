/*
 * Accumulates key-value fields in one map through chained setters and wraps that map in a
 * MultipleItemEntity on build. The item type is just another entry, stored under
 * MultipleFields.ITEM_TYPE.
 */
package com.galsatix.propertymanagement.adapter;

import java.util.LinkedHashMap;

/**
 * Collects the fields of a {@link MultipleItemEntity}.
 */
public class MultipleItemEntityBuilder {

    /**
     * Insertion order is kept, and putting an existing key again replaces its value without moving
     * it.
     */
    private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

    public final MultipleItemEntityBuilder setItemType(int itemType) {
        fields.put(MultipleFields.ITEM_TYPE, itemType);
        return this;
    }

    public final MultipleItemEntityBuilder setField(Object key, Object value) {
        fields.put(key, value);
        return this;
    }

    public final MultipleItemEntity build() {
        return new MultipleItemEntity(fields);
    }
}
