/*
 * Builds request parameters for the user-account services and turns their replies into entities.
 * Each build method fills a fresh map with upper-case attribute keys and packs it under a service
 * id with JSCouldProtocol.dataRequestParamPack, always with null as the third argument. The parse
 * methods read the reply's attribute map and pass each value through ObjectUtils.nullStrToEmpty.
 * parseVersionList fills the version list that getVersionList returns, so it must run first or the
 * getter yields an empty list.
 */
package api;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.TXDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.UserInfo;
import entity.VersionInfo;
import enums.UserClass;
import module.ReturnCode;
import protocol.JSCouldProtocol;
import util.ObjectUtils;

/** User-account requests of the old app: login, user info, password change, verify code, app version. */
public class ApiService {
    /**
     * Empty until parseVersionList runs; each parse replaces this list instead of adding to it.
     */
    private List<VersionInfo> versionList = new ArrayList<>();

    /** account is "user$areaCode"; clientId names the device ("android_" + IMEI). */
    public ServiceRequestParam buildLoginRequest(String account, String password, String clientId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ACCOUNT", account);
        map.put("PASSWORD", password);
        map.put("CLIENT_ID", clientId);
        return JSCouldProtocol.dataRequestParamPack("JSCSP_SYS_LOGIN", map, null);
    }

    public String parseUserId(ServiceResponseData response) {
        // The id comes from the USER_ID attribute of the login reply, for use in later requests
        // such as buildUserInfoRequest.
        return ObjectUtils.nullStrToEmpty(response.getAttributes().get("USER_ID"));
    }

    public ServiceRequestParam buildUserInfoRequest(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.queryjwguserinfo", map, null);
    }

    public UserInfo parseUserInfo(ServiceResponseData response) {
        // The user-info reply uses the same attribute names that userOf reads.
        return userOf(response.getAttributes());
    }

    /**
     * Protected and static, so it needs no ApiService instance. It copies each known attribute
     * onto a new UserInfo one field at a time; keys it does not name are ignored.
     */
    protected static UserInfo userOf(Map<String, Object> a) {
        UserInfo user = new UserInfo();
        user.setUserId(ObjectUtils.nullStrToEmpty(a.get("USER_ID")));
        user.setUserName(ObjectUtils.nullStrToEmpty(a.get("USER_NAME")));
        user.setUserCode(ObjectUtils.nullStrToEmpty(a.get("USER_CODE")));
        user.setUserPhone(ObjectUtils.nullStrToEmpty(a.get("USER_PHONE")));
        user.setUserGender(ObjectUtils.nullStrToEmpty(a.get("USER_GENDER")));
        user.setUserAvatar(ObjectUtils.nullStrToEmpty(a.get("USER_AVATAR")));
        user.setPost(ObjectUtils.nullStrToEmpty(a.get("POST")));
        user.setPlatform(ObjectUtils.nullStrToEmpty(a.get("PLATFORM")));
        user.setAreaId(ObjectUtils.nullStrToEmpty(a.get("AREA_ID")));
        user.setAreaName(ObjectUtils.nullStrToEmpty(a.get("AREA_NAME")));
        user.setAreaTel(ObjectUtils.nullStrToEmpty(a.get("AREA_TEL")));
        user.setParkCode(ObjectUtils.nullStrToEmpty(a.get("PARK_CODE")));
        user.setNisspUrl(ObjectUtils.nullStrToEmpty(a.get("NISSP_URL")));
        // USER_CLASS is compared with every UserClass constant name, ignoring case. If nothing
        // matches, setUserClass is never called and the field keeps UserInfo's default.
        for (UserClass userClass : UserClass.values()) {
            if (userClass.name().equalsIgnoreCase(ObjectUtils.nullStrToEmpty(a.get("USER_CLASS")))) {
                user.setUserClass(userClass);
            }
        }
        return user;
    }

    public ServiceRequestParam buildUpdatePasswordRequest(String userId, String oldPassword, String newPassword,
                                                          String verifyCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("OLD_PASSWORD", oldPassword);
        map.put("NEW_PASSWORD", newPassword);
        map.put("VERIFY_CODE", verifyCode);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.updatepassword", map, null);
    }

    /** The RESULT attribute of a password change reply. */
    public String parsePasswordResult(ServiceResponseData response) {
        return ObjectUtils.nullStrToEmpty(response.getAttributes().get("RESULT"));
    }

    /** operationType names what the code is for, e.g. MODPWD for a password change. */
    public ServiceRequestParam buildVerifyCodeRequest(String userId, String account, String operationType) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("ACCOUNT", account);
        map.put("OPERATION_TYPE", operationType);
        return JSCouldProtocol.dataRequestParamPack("JSCSP_SYS_GETVERIFYCODE", map, null);
    }

    /** The app's version record for this platform; configKey is the app id. */
    public ServiceRequestParam buildAppConfigRequest(String userId, String platform, String configKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("CLIENT_PLATFORM", platform);
        map.put("CONFIG_KEY", configKey);
        return JSCouldProtocol.dataRequestParamPack("JSCSP_VERSION_GETAPPCONFIGINFO", map, null);
    }

    public void parseVersionList(List<TXDataObject> items) {
        // A new list is built on each call, so a list a caller got earlier from getVersionList is
        // not changed.
        versionList = new ArrayList<>();
        // An empty items list leaves versionList empty, not null.
        for (TXDataObject item : items) {
            Map<String, Object> a = item.getAttributes();
            VersionInfo version = new VersionInfo();
            version.setVersionNo(ObjectUtils.nullStrToEmpty(a.get("VERSION_NO")));
            version.setVserionName(ObjectUtils.nullStrToEmpty(a.get("VERSION_NAME")));
            version.setVersionDesc(ObjectUtils.nullStrToEmpty(a.get("VERSION_DESC")));
            version.setDownUrl(ObjectUtils.nullStrToEmpty(a.get("DOWNLOAD_URL")));
            version.setIsFoced(ObjectUtils.nullStrToEmpty(a.get("IS_FORCED")));
            version.setMinVersionNo(ObjectUtils.nullStrToEmpty(a.get("MIN_VERSION_NO")));
            version.setUpdateTime(ObjectUtils.nullStrToEmpty(a.get("UPDATE_TIME")));
            versionList.add(version);
        }
    }

    public List<VersionInfo> getVersionList() {
        return versionList;
    }

    public String getErrorMessage(String serviceId, int resultCode) {
        return ReturnCode.messageOf(resultCode);
    }
}
