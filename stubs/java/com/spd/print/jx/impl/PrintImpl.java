/*
 * Stand-in for the SPD printer SDK (com.spd.print.jx.impl), a device SDK that is not public. This
 * host has no built-in printer: connectPrinter answers onPrinterConnectFailed(NO_PRINTER), and the
 * print calls do nothing while no printer is connected.
 */
package com.spd.print.jx.impl;

import com.printer.sdk.Barcode;
import com.spd.print.jx.inter.IConnectCallback;

public class PrintImpl {
    public static final int NO_PRINTER = 101;

    public void connectPrinter(IConnectCallback callback) {
        callback.onPrinterConnectFailed(NO_PRINTER);
    }

    public void closeConnect() {
    }

    public void setAllParams(String paperType, String density) {
    }

    public void initPrinter() {
    }

    public void setFont(int size, int doubleWidth, int doubleHeight, int bold, int underline) {
    }

    public void setPrinter(int command, int value) {
    }

    public void printText(String text) {
    }

    public void printBarCode(Barcode barcode) {
    }
}
