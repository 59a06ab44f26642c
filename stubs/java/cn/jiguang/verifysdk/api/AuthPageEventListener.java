// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api): events of the auth page
// (LoginAuthActivity sends 2 "opened" and 8 "login button clicked").
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
