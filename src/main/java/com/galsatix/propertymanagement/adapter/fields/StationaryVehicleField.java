/*
 * Single-constant enum; the trailing comma after its key is legal.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum StationaryVehicleField {
    StationaryVehicleTabList,
}
