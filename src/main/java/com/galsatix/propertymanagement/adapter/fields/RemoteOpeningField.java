/*
 * Single-constant enum; its only key is RemoteOpeningData.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum RemoteOpeningField {
    RemoteOpeningData;//车场数据
}
