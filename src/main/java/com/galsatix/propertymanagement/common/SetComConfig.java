/*
 * Static helpers that persist login-related state with PreferencesUtils and LitePal: the user's
 * permission codes, version-update info, per-screen refresh flags and the login result. A device
 * identifier is derived from the IMEI or the Wi-Fi MAC address, and getVoipUser appends it to the
 * account name. saveUserInfo ties several helpers together: it first flags the home, work and mine
 * screens for refresh, then writes the credentials and the user row.
 */
package com.galsatix.propertymanagement.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsatix.propertymanagement.mvp.login.response.LoginInfo;

import entity.UserInfo;
import entity.VersionInfo;
import entity.initData.ChildrenBean;

import java.util.List;

import org.litepal.LitePal;

import protocol.UserComConfig;

import log.L;
import util.ListUtils;
import util.PreferencesUtils;
import util.StringUtils;
import util.SystemUtils;

public class SetComConfig {

    /**
     * 获取并保存用户权限编码
     *
     * @param context
     * @param funcList
     */
    public static void saveUserFunctionCode(Context context, List<ChildrenBean> funcList) {
        // Flattens up to three levels of the function tree into a comma-separated string with a
        // trailing comma, e.g. A with child B with child C gives "A,B,C,". Deeper levels are
        // ignored. An empty list stores "", which overwrites any earlier codes.
        StringBuffer codeStr = new StringBuffer();
        if (!ListUtils.isEmpty(funcList))
            for (ChildrenBean firstFun : funcList) {
                codeStr.append(firstFun.getFuncNo() + ",");
                if (!ListUtils.isEmpty(firstFun.getChildren())) {
                    for (ChildrenBean secondFun : firstFun.getChildren()) {
                        codeStr.append(secondFun.getFuncNo() + ",");
                        if (!ListUtils.isEmpty(secondFun.getChildren())) {
                            for (ChildrenBean funThird : secondFun.getChildren()) {
                                codeStr.append(funThird.getFuncNo() + ",");
                            }
                        }
                    }
                }
            }
        PreferencesUtils.putUserString(context, "USER_FUNC_CODE_STR", codeStr.toString());
    }

    /**
     * 设备标识号，取 IMEI，为空时取 mac 地址
     **/
    public static String getResource(Context context) {
        // Uses the IMEI when present and falls back to the Wi-Fi MAC address only when the IMEI is
        // empty.
        String imei = SystemUtils.getPhoneInfo(context.getApplicationContext()).getMobileImei();

        if (StringUtils.isEmpty(imei)) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            //获取mac地址
            imei = info.getMacAddress();
        }
        // Hashes the identifier and prefixes "A2". For example, "abc" has hashCode 96354 =
        // 0x17862, giving "A217862". A negative hash prints as eight hex digits.
        return "A2" + Integer.toHexString(imei.hashCode());
    }

    /**
     * 保存版本信息
     *
     * @param context
     * @param version
     */
    public static void saveVersionInfo(Context context, VersionInfo version) {
        // A null version writes nothing, so the previously saved values remain.
        if (version != null) {
            PreferencesUtils.putAppString(context, "VERSION_NO", version.getVersionNo());
            PreferencesUtils.putAppString(context, "VERSION_INFO", version.getVersionDesc());
            PreferencesUtils.putAppString(context, "VERSION_NAME", version.getVserionName());
            PreferencesUtils.putAppString(context, "VERSION_DOWNLOAD_URL", version.getDownUrl());
            // Stored as true only when the flag is exactly "1"; "0", other values or null store
            // false.
            PreferencesUtils.putAppBoolean(context, "IS_FORCED", StringUtils.isEquals(version.getIsFoced(), "1"));
            PreferencesUtils.putAppString(context, "MIN_UPDATE_VERSION_NO", version.getMinVersionNo());
            // An empty update time leaves the previously stored date unchanged.
            if (StringUtils.isNotEmpty(version.getUpdateTime())) {
                PreferencesUtils.putAppString(context, "VERSION_UPDATE_DATE", version.getUpdateTime());
            }
        }
    }

    /**
     * 获取当前voip语音账户
     *
     * @param context
     * @return
     */
    public static String getVoipUser(Context context) {
        // Account name followed by the device identifier, e.g. account "u1" with identifier
        // "A217862" gives "u1A217862".
        return UserComConfig.getUserAccount(context) + getResource(context);
    }

    /**
     * 保存首页界面刷新状态
     *
     * @param context
     * @param isRefresh
     */
    public static void saveHomeRefreshStatus(Context context, boolean isRefresh) {
        PreferencesUtils.putUserBoolean(context, "HOME_NEED_REFRESH_STATUS", isRefresh);
    }


    /**
     * 保存我的页面刷新状态
     *
     * @param isRefresh
     */

    public static void saveMineRefreshStatus(Context context, boolean isRefresh) {
        PreferencesUtils.putUserBoolean(context, "MINE_NEED_REFRESH_DATA", isRefresh);
    }

    /**
     * 获取我的页面标记
     *
     * @param context
     */

    public static boolean getMineRefreshStatus(Context context) {
        // Reads the flag written by saveMineRefreshStatus or saveNewLoginStatus.
        return PreferencesUtils.getUserBoolean(context, "MINE_NEED_REFRESH_DATA");
    }

    public static String getFunctionCode(Context context) {
        return PreferencesUtils.getUserString(context, "USER_FUNC_CODE_STR");
    }

    /**
     * 保存首页、工作、我的界面刷新状态
     *
     * @param context
     * @param isRefresh
     */
    public static void saveNewLoginStatus(Context context, boolean isRefresh) {
        // Writes the same value to the home, work and mine flags.
        saveHomeRefreshStatus(context, isRefresh);
        saveWorkRefreshStatus(context, isRefresh);
        saveMineRefreshStatus(context, isRefresh);
    }

    /**
     * 保存工作界面刷新状态
     *
     * @param context
     * @param isRefresh
     */
    public static void saveWorkRefreshStatus(Context context, boolean isRefresh) {
        PreferencesUtils.putUserBoolean(context, "WORK_NEED_REFRESH_DATA", isRefresh);
    }

    /**
     * 获取工作界面刷新状态
     *
     * @param context
     */

    public static boolean getWorkRefreshStatus(Context context) {
        return PreferencesUtils.getUserBoolean(context, "WORK_NEED_REFRESH_DATA");
    }

    /**
     * 保存用户登录信息
     *
     * @param context     上下文
     * @param info        登录返回信息
     * @param accountName 账户名
     * @param passWord    密码
     */
    public static void saveUserInfo(Context context, LoginInfo info, String accountName, String passWord) {
        L.d("http", "保存用户信息 UserConfig.saveUserInfo() --- begin --- ");
        // Any exception is logged and swallowed, so the preference writes done before the failure
        // stay saved and the caller is not told.
        try {

            //保存用户信息数据
            saveNewLoginStatus(context, true);
            UserComConfig.savePersonPhone(context, info.getPersonPhone());
            UserComConfig.savePersonName(context, info.getPersonName());
            UserComConfig.saveUserAccount(context, accountName);
            UserComConfig.saveUserId(context, info.getUserId());
            UserComConfig.saveUserToken(context, info.getToken());
            UserComConfig.saveUserPWD(context, passWord);
            UserComConfig.saveIsMasterAcct(context, info.getIsMasterAcct());
            UserComConfig.saveCustomerId(context, info.getMasterCustomerId());

            //保存用户数据
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(info.getUserId());
            userInfo.setAccountNo(accountName);
            //保存当前用户信息
            List<UserInfo> users = LitePal.where("userid = ?", userInfo.getUserId()).find(UserInfo.class);
            if (users.size() > 0) {
                userInfo.updateAll("userid = ?", userInfo.getUserId());
            } else {
                userInfo.save();
            }
            L.d("http", "保存用户信息 UserConfig.saveUserInfo() --- success ");
        } catch (Exception e) {
            L.d("http", "保存用户信息 UserConfig.saveUserInfo() --- error = " + e.getMessage());
        }
    }
}
