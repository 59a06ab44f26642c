/*
 * Declares no constants, so values() returns an empty array.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum VehicleInquiryField {
    ;
}
