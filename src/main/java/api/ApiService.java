package api;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;

import java.util.HashMap;
import java.util.Map;

import entity.UserInfo;
import enums.UserClass;
import module.ReturnCode;
import protocol.JSCouldProtocol;
import util.ObjectUtils;

/** User-account requests of the old app: user info, password change and verify code. */
public class ApiService {

    public ServiceRequestParam buildUserInfoRequest(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.queryjwguserinfo", map, null);
    }

    public UserInfo parseUserInfo(ServiceResponseData response) {
        Map<String, Object> a = response.getAttributes();
        UserInfo user = new UserInfo();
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

    public String getErrorMessage(String serviceId, int resultCode) {
        return ReturnCode.messageOf(resultCode);
    }
}
