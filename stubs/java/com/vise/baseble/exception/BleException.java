// Stand-in for ViseBle 1.0.x (com.vise.baseble.exception): a BLE failure with a code and description.
package com.vise.baseble.exception;

public class BleException extends Exception {
    public static final int CONNECT_ERR = 100;
    public static final int OTHER_ERR = 103;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
