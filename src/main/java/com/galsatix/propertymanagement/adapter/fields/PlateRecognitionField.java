/*
 * Four enum keys: Rate, Statistic, and two recent-range keys.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum PlateRecognitionField {
    Rate,
    Statistic,
    PlateRecognitionRecent7,
    PlateRecognitionRecent15;
}
