// Stand-in for the SPD printer SDK (com.spd.print.jx.inter): the result of PrintImpl.connectPrinter.
package com.spd.print.jx.inter;

public interface IConnectCallback {
    void onPrinterConnectSuccess();

    void onPrinterConnectFailed(int errorCode);
}
