/*
 * Two enum keys: remaining spaces and the total space count.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum RemainingParkingSpacesField {
    RemainingParkingSpaces,//剩余车位数
    RemainingParkingSpacesTotal;//总车位数
}
