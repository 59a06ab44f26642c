// Stand-in for the JPush SDK (cn.jpush.android.ups): told the result code of turnOnPush/turnOffPush (0 = done).
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(int code);
}
