/*
 * Two action kinds whose lowercase names, note and report, are what name() returns.
 */
package enums;

public enum ActionType {
    note,
    report
}
