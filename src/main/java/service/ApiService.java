package service;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.TXDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.UserInfo;
import protocol.JSCouldProtocol;
import util.ObjectUtils;

/**
 * Sign-in of the old app's loading screen: the login itself (as api.ApiService sends it) and the
 * signed-in user's settings. Each parse keeps its users for getUserList.
 */
public class ApiService extends api.ApiService {
    private List<UserInfo> userList = new ArrayList<>();

    /** The login reply names the user: USER_ID, ACCOUNT and USER_TYPE. */
    public void parseLoginResponse(ServiceResponseData response) {
        Map<String, Object> a = response.getAttributes();
        UserInfo user = new UserInfo();
        user.setUserId(ObjectUtils.nullStrToEmpty(a.get("USER_ID")));
        user.setAccount(ObjectUtils.nullStrToEmpty(a.get("ACCOUNT")));
        user.setUserType(ObjectUtils.nullStrToEmpty(a.get("USER_TYPE")));
        userList = new ArrayList<>();
        userList.add(user);
    }

    public ServiceRequestParam buildUserConfigRequest(String userId, String account, String userType) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("ACCOUNT", account);
        map.put("USER_TYPE", userType);
        return JSCouldProtocol.dataRequestParamPack("JSCSP_USER_GETUSERCONFIGINFO", map, null);
    }

    /** One user per data object, with the fields of the user info reply. */
    public void parseUserConfig(List<TXDataObject> items) {
        userList = new ArrayList<>();
        for (TXDataObject item : items) {
            userList.add(userOf(item.getAttributes()));
        }
    }

    public List<UserInfo> getUserList() {
        return userList;
    }
}
