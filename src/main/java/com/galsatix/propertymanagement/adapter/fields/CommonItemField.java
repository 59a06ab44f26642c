/*
 * Enum with a single key, NAME; it declares no fields or methods.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum CommonItemField {
    NAME;//标题
}
