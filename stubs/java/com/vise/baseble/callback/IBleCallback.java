// Stand-in for ViseBle 1.0.x (com.vise.baseble.callback): data from the device (notifications).
package com.vise.baseble.callback;

import com.vise.baseble.exception.BleException;

public interface IBleCallback<T> {
    void onSuccess(T data, int type);

    void onFailure(BleException exception);
}
