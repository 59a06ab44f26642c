/*
 * Holds the user part of the init_data reply. The password expiry state is kept as text: the two
 * flags are Strings, not booleans, and the end time is unparsed. Callers must compare the strings
 * themselves.
 */
package entity.initData;

/** The user part of the init_data answer: password expiry state. */
public class UserInfoBean {

    private String masterCustomerId;
    private String isPwdInvalid;
    private String isPwdRemind;
    private String pwdEndTime;

    public String getMasterCustomerId() {
        return masterCustomerId;
    }

    public void setMasterCustomerId(String masterCustomerId) {
        this.masterCustomerId = masterCustomerId;
    }

    public String getIsPwdInvalid() {
        return isPwdInvalid;
    }

    public void setIsPwdInvalid(String isPwdInvalid) {
        this.isPwdInvalid = isPwdInvalid;
    }

    public String getIsPwdRemind() {
        return isPwdRemind;
    }

    public void setIsPwdRemind(String isPwdRemind) {
        this.isPwdRemind = isPwdRemind;
    }

    public String getPwdEndTime() {
        return pwdEndTime;
    }

    public void setPwdEndTime(String pwdEndTime) {
        this.pwdEndTime = pwdEndTime;
    }
}
