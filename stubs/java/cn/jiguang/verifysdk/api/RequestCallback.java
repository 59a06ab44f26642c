// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api): result of an asynchronous call.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
