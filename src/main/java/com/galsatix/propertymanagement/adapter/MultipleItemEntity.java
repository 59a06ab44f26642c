/*
 * Represents one multi-type list item as an insertion-ordered map of fields, keyed by values such
 * as MultipleFields.ITEM_TYPE, built through the builder and updatable with chained setField
 * calls.
 */
package com.galsatix.propertymanagement.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MultipleItemEntity implements MultiItemEntity, Serializable {

    private final LinkedHashMap<Object, Object> MULTIPLE_FIELDS = new LinkedHashMap<>();

    public static MultipleItemEntityBuilder builder() {
        return new MultipleItemEntityBuilder();
    }

    MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        this.MULTIPLE_FIELDS.putAll(fields);
    }

    @Override
    public int getItemType() {
        // ITEM_TYPE must hold an Integer; a missing entry unboxes null and throws
        // NullPointerException.
        return (int) MULTIPLE_FIELDS.get(MultipleFields.ITEM_TYPE);
    }

    public final <T> T getField(Object key) {
        return (T) MULTIPLE_FIELDS.get(key);
    }

    public final LinkedHashMap<?, ?> getFields() {
        // Returns the live map, so changes through it alter this entity.
        return this.MULTIPLE_FIELDS;
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        MULTIPLE_FIELDS.put(key, value);
        return this;
    }
}
