/*
 * Stores one signed-in account as a row in the local LitePal database. Extending DataSupport maps
 * each field to a column and gives save, update and query methods. Login screens load these rows
 * to list past accounts, and the isLogin column marks the one in use. Apart from the enum and the
 * flag, every field is a String, so ids, codes and phone numbers are stored as text.
 */
package entity;

import org.litepal.crud.DataSupport;
import enums.UserClass;

/** An account that signed in on this device, kept in the local database (the login screens list them). */
public class UserInfo extends DataSupport {

    private String userId;
    private String userName;
    private String userAvatar;
    private String accountNo;
    private String account;
    /**
     * pwd and password are two separate columns with no link in this class. Setting one leaves the
     * other unchanged, so code that stores a password must pick the one its readers use.
     */
    private String pwd;
    private String password;
    private String userCode;
    private String userPhone;
    private String userGender;
    private String userType;
    /**
     * An enum column; its value depends on how LitePal stores enums, and the preferences copy
     * mentioned on UserClass is kept separately.
     */
    private UserClass userClass;
    private String areaId;
    private String areaName;
    private String area_code;
    private String areaTel;
    private String parkCode;
    private String parkId;
    private String nisspUrl;
    private String platform;
    private String post;
    private String viewProviderClass;
    /** Column "islogin": the account currently signed in. */
    private boolean isLogin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public UserClass getUserClass() {
        return userClass;
    }

    public void setUserClass(UserClass userClass) {
        this.userClass = userClass;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getAreaTel() {
        return areaTel;
    }

    public void setAreaTel(String areaTel) {
        this.areaTel = areaTel;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    /**
     * parkId has a getter but no setter here, so code outside the class can read it but not assign
     * it.
     */
    public String getParkId() {
        return parkId;
    }

    public String getNisspUrl() {
        return nisspUrl;
    }

    public void setNisspUrl(String nisspUrl) {
        this.nisspUrl = nisspUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getViewProviderClass() {
        return viewProviderClass;
    }

    public void setViewProviderClass(String viewProviderClass) {
        this.viewProviderClass = viewProviderClass;
    }

    /**
     * Nothing here clears the flag on other rows, so keeping a single row marked as signed in is
     * up to the code that saves them.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
}
