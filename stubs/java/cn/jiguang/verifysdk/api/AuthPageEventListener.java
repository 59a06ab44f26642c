// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api): events of the auth page (1 closed,
// 2 opened, 8 login clicked ...); no page is shown here, so none are sent.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
