/*
 * Single-constant enum; its only key is LiveVehicleEntryAndExitData.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum LiveVehicleEntryAndExitField {
    LiveVehicleEntryAndExitData//实时出入车数据
}
