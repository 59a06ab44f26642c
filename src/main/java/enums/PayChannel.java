/*
 * A payment-channel enum with one constant, VNP.
 */
package enums;

public enum PayChannel {
    VNP
}
