// Stand-in for the printer SDK's barcode (com.printer.sdk): type, position, size and content of one barcode.
package com.printer.sdk;

public class Barcode {
    private final byte type;
    private final int param1, param2, param3;
    private final String content;

    public Barcode(byte type, int param1, int param2, int param3, String content) {
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.content = content;
    }
}
