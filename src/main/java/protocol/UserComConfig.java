/*
 * Gives static typed access to stored settings through PreferencesUtils. Most keys are user-level:
 * login identity, token, the project copied from a ProjectBean, patrol state, server addresses and
 * UI flags. CLIENT_CID and PERSON_SEAT_TYPE are app-level. The token's key is built from the saved
 * user id, so the id must be saved before the token is saved or read. logout blanks only a fixed
 * subset of the user keys.
 */
package protocol;

import android.content.Context;
import android.net.wifi.WifiManager;

import entity.initData.ProjectBean;

import log.L;
import util.PreferencesUtils;
import util.StringUtils;
import util.SystemUtils;

/**
 *
 * @Description 用户相关配置
 */
public class UserComConfig {

    /**
     * Uses the overload without a default, so an unset key returns whatever PreferencesUtils
     * chooses.
     */
    public static  boolean getShowSaleNoticeState(Context cxt){
        return PreferencesUtils.getUserBoolean(cxt,"SALE_NOTICE_STATE");
    }

    public static  void saveShowSaleNoticeState(Context cxt,boolean isShow ){
        PreferencesUtils.putUserBoolean(cxt, "SALE_NOTICE_STATE", isShow);
    }

    /**
     * Also forms the token key; changing the stored id changes which token getUserToken reads.
     */
    public static String getUserId(Context ctx){
        return PreferencesUtils.getUserString(ctx, "USER_ID");
    }

    public static void saveUserId(Context ctx,String UserId){
        PreferencesUtils.putUserString(ctx,"USER_ID", UserId);
    }

    public static String getCustomerId(Context ctx){
        return PreferencesUtils.getUserString(ctx, "CUSTOMER_ID");
    }

    public static void saveCustomerId(Context ctx,String customerId){
        PreferencesUtils.putUserString(ctx,"CUSTOMER_ID", customerId);
    }

    /**
     * Kept in the app-level store, so logout does not clear it.
     */
    public static void saveClientCID(Context ctx, String CID){
        PreferencesUtils.putAppString(ctx,"CLIENT_CID",CID);
    }

    public static String getClientCID(Context ctx){
        return PreferencesUtils.getAppString(ctx,"CLIENT_CID");
    }

    /**
     * Written together with name, park code, area id, plate prefix, subsystem code and NISSP URL
     * by saveProjectInfo.
     */
    public static String getProjectNo(Context ctx) {
        return PreferencesUtils.getUserString(ctx, "PROJECT_NO");
    }

    public static void saveProjectNo(Context ctx, String projectNo) {
        PreferencesUtils.putUserString(ctx, "PROJECT_NO", projectNo);
    }

    public static String getProjectName(Context ctx) {
        return PreferencesUtils.getUserString(ctx, "PROJECT_NAME");
    }

    public static void saveProjectName(Context ctx, String projectName) {
        PreferencesUtils.putUserString(ctx, "PROJECT_NAME", projectName);
    }

    public static String getAreaId(Context ctx){
        return PreferencesUtils.getUserString(ctx, "USER_AREA_ID");
    }

    public static void saveAreaId(Context ctx,String areaId){
        PreferencesUtils.putUserString(ctx,"USER_AREA_ID",areaId);
    }

    public static String getUserCode(Context ctx){
        return PreferencesUtils.getUserString(ctx, "USER_CODE");
    }

    public static void saveUserCode(Context ctx,String userCode){
        PreferencesUtils.putUserString(ctx, "USER_CODE", userCode);
    }

    /**
     * Not cleared by logout, so getVoipUser keeps working after a logout.
     */
    public static void saveUserAccount(Context ctx, String userAccount){
        PreferencesUtils.putUserString(ctx,"USER_ACCOUNT",userAccount);
    }
    public static String getUserAccount(Context ctx){
        return PreferencesUtils.getUserString(ctx, "USER_ACCOUNT");
    }


    /**
     * Concatenates the account with getResource; for account "abc" and resource "A217862" the
     * result is "abcA217862". If the stored account is null, Java concatenation produces a "null"
     * prefix.
     */
    public static String getVoipUser(Context ctx){
        String ACCT=getUserAccount(ctx);
        return ACCT+getResource(ctx);
    }

    public static String getResource(Context context){
        // IMEI if available, otherwise the Wi-Fi MAC address
        String mac = SystemUtils.getPhoneInfo(context.getApplicationContext()).getMobileImei();
        // A Wi-Fi MAC is read only when the IMEI lookup returns an empty value.
        if (StringUtils.isEmpty(mac)){
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            mac = wm.getConnectionInfo().getMacAddress();
        }
        // The identifier's String.hashCode is written in lowercase hex without leading zeros,
        // after the prefix "A2". Example: "abc" hashes to 96354, which is 0x17862, so the result
        // is "A217862". A negative hash gives eight hex digits, because toHexString treats the
        // value as unsigned. The same identifier always yields the same code.
        String imeiCode = "A2" + Integer.toHexString(mac.hashCode());
        return imeiCode;
    }

    public static void saveParkCode(Context ctx, String parkCode) {
        PreferencesUtils.putUserString(ctx,"PARK_CODE",parkCode);
    }

    public static String getParkCode(Context ctx) {
        return PreferencesUtils.getUserString(ctx, "PARK_CODE");
    }

    public static String getUserPWD(Context ctx) {
        return PreferencesUtils.getUserString(ctx, "USER_PWD");
    }

    public static void saveUserPWD(Context ctx, String pwd) {
        PreferencesUtils.putUserString(ctx, "USER_PWD", pwd);
    }

    public static String getIsMasterAcct(Context ctx) {
        return PreferencesUtils.getUserString(ctx, "IS_MASTER_ACCT");
    }

    public static void saveIsMasterAcct(Context ctx, String isMasterAcct) {
        PreferencesUtils.putUserString(ctx, "IS_MASTER_ACCT", isMasterAcct);
    }

    public static String getUserPWDIsSafe(Context ctx) {
        return PreferencesUtils.getUserString(ctx, "USER_PWD_IS_SAFE");
    }

    public static void saveUserPWDIsSafe(Context ctx, String isSafe) {
        PreferencesUtils.putUserString(ctx, "USER_PWD_IS_SAFE", isSafe);
    }

    /**
     * For user id "u1" the key is "u1TOKEN"; with an empty id it is just "TOKEN".
     */
    public static String getUserToken(Context ctx){
            return PreferencesUtils.getUserString(ctx, getTakenKey(ctx));
    }

    public static void saveUserToken(Context ctx, String token){
        // Each user id has its own token entry, and switching ids does not remove the old entry.
        PreferencesUtils.putUserString(ctx, getTakenKey(ctx), token);
    }

    public static String getTakenKey(Context ctx){
        return getUserId(ctx)+"TOKEN";
    }

    public static void savePersonName(Context ctx,String personName){
        PreferencesUtils.putUserString(ctx, "PERSON_NAME", personName);
    }
    public static String getPersonName(Context ctx){
        return PreferencesUtils.getUserString(ctx, "PERSON_NAME");
    }

    public static void saveAreaPlateNumberPrefix(Context ctx,String carNoPrefix){
        PreferencesUtils.putUserString(ctx, "areaPlateNumberPrefix", carNoPrefix);
    }
    public static String getAreaPlateNumberPrefix(Context ctx){
        return PreferencesUtils.getUserString(ctx, "areaPlateNumberPrefix");
    }

    public static void savePersonPhone(Context ctx,String personPhone){
        PreferencesUtils.putUserString(ctx, "PERSON_PHONE", personPhone);
    }
    public static String getPersonPhone(Context ctx){
        return PreferencesUtils.getUserString(ctx, "PERSON_PHONE");
    }

    public static String getPersonCode(Context ctx){
        return PreferencesUtils.getUserString(ctx, "PERSON_CODE");
    }
    public static void savePersonCode(Context ctx,String code){
        PreferencesUtils.putUserString(ctx, "PERSON_CODE", code);
    }

    public static String getUserNisspUrl(Context ctx){
        return PreferencesUtils.getUserString(ctx, "NISSP_URL");
    }
    public static void saveUserNisspUrl(Context ctx,String nisspUrl){
        PreferencesUtils.putUserString(ctx, "NISSP_URL", nisspUrl);
    }
    public static String getUserSubsystemCode(Context ctx){
        return PreferencesUtils.getUserString(ctx, "SUB_SYSTEM_CODE");
    }
    public static void saveUserSubsystemCode(Context ctx,String subsystemCode){
        PreferencesUtils.putUserString(ctx, "SUB_SYSTEM_CODE", subsystemCode);
    }

    /**
     * A null bean writes nothing. Otherwise each field is copied separately, so a null field in
     * the bean is passed on to PreferencesUtils as it is.
     */
    public static void saveProjectInfo(Context context, ProjectBean bean) {
        if(bean == null){
            return;
        }
        saveParkCode(context, bean.getParkCode());
        saveProjectName(context, bean.getProjectName());
        L.d("http", "保存projectName: "+ bean.getProjectName());
        saveProjectNo(context, bean.getProjectNo());
        saveAreaId(context, bean.getAreaId());
        saveAreaPlateNumberPrefix(context, bean.getAreaPlateNumberPrefix());
        saveUserSubsystemCode(context, bean.getSubsystemCode());
        saveUserNisspUrl(context, bean.getNisspUrl());
    }

    public static void logout(Context ctx){
        // The token key is computed from the user id, so the token is cleared before the id.
        saveUserToken(ctx, "");
        saveUserId(ctx, "");
        // Account, password, phone, project data, patrol keys and server settings are not touched,
        // so they survive logout.
        saveUserPWDIsSafe(ctx, "");
        saveIsMasterAcct(ctx, "");
        savePersonName(ctx, "");
        // Only the work menu number is blanked; the setting menu number under USER_SETTING_MENU_NO
        // is kept.
        saveSettingWorkMenuNo(ctx,"");
        saveCustomerId(ctx,"");
    }

    public static void saveWebParam(Context context, String webParam) {
        PreferencesUtils.putUserString(context, "WEB_PARAM", webParam);
    }

    public static void saveBindCidStatus(Context context, boolean bindStatus) {
        PreferencesUtils.putUserBoolean(context, "BIND_CID_STATUS", bindStatus);
    }

    public static boolean isAlreadyBindCid(Context context) {
        // An explicit default of false is used when nothing has been stored yet.
        return PreferencesUtils.getUserBoolean(context, "BIND_CID_STATUS",false);
    }

    public static void saveCamareGuide(Context context, boolean isShow) {
        PreferencesUtils.putUserBoolean(context, "CAMARE_GUIDE", isShow);
    }

    public static boolean isShowCameraGuide(Context context) {
        // Defaults to false until saveCamareGuide writes a value.
        return PreferencesUtils.getUserBoolean(context, "CAMARE_GUIDE",false);
    }


    public static void saveSentryBoxMessage(Context ctx, String sentryBoxMessage) {
        PreferencesUtils.putUserString(ctx, "SENTRY_BOX_MESSAGE", sentryBoxMessage);
    }

    public static String getSentryBoxMessage(Context context) {
        return PreferencesUtils.getUserString(context, "SENTRY_BOX_MESSAGE");
    }

    public static void saveDebugInfo(Context ctx, String debugInfo) {
        PreferencesUtils.putUserString(ctx, "DEBUG_INFO", debugInfo);
    }

    public static String getDebugInfo(Context context) {
        return PreferencesUtils.getUserString(context, "DEBUG_INFO");
    }

    /**
     * A user-level key that logout does not clear.
     */
    public static void saveUserAgreement(Context context, boolean isAgree) {
        PreferencesUtils.putUserBoolean(context, "AGREEMENT", isAgree);
    }
    public static boolean getAgreement(Context context) {
        return PreferencesUtils.getUserBoolean(context, "AGREEMENT");
    }

    /**
     * The patrol keys below are user-level and are not cleared by logout.
     */
    public static void saveXunGengPersonNO(Context context, String personNO) {
        PreferencesUtils.putUserString(context, "XUN_GENG_PERSON_NO", personNO);
    }

    public static String getXunGengPersonNO(Context context) {
        return PreferencesUtils.getUserString(context, "XUN_GENG_PERSON_NO");
    }

    public static void saveXunGengProjectNO(Context context, String projectNO) {
        PreferencesUtils.putUserString(context, "XUN_GENG_PROJECT_NO", projectNO);
    }

    public static String getXunGengProjectNO(Context context) {
        return PreferencesUtils.getUserString(context, "XUN_GENG_PROJECT_NO");
    }

    public static void saveXunGengTaskId(Context context, String taskId) {
        // The getter and setter must keep exactly the same key text, XUN_GEGN_TASK_ID; changing
        // either one loses ids that are already stored.
        PreferencesUtils.putUserString(context, "XUN_GEGN_TASK_ID", taskId);
    }

    public static String getXunGengTaskId(Context context) {
        return PreferencesUtils.getUserString(context, "XUN_GEGN_TASK_ID");
    }

    public static void saveXunGengTime(Context context, String time) {
        PreferencesUtils.putUserString(context, "XUN_GENG_START_TIME", time);
    }

    public static String getXunGengTime(Context context) {
        return PreferencesUtils.getUserString(context, "XUN_GENG_START_TIME");
    }

    /**
     * Stored app-level under PERSON_SEAT_TYPE whatever the parameter is called; the getter returns
     * 0 when nothing is stored.
     */
    public static void setPersonSeatSearchType(Context context, int cameraRelayType) {
        PreferencesUtils.putAppInt(context, "PERSON_SEAT_TYPE", cameraRelayType);
    }

    public static int getPersonSeatSearchType(Context context) {
        return PreferencesUtils.getAppInt(context, "PERSON_SEAT_TYPE", 0);
    }

    public static String getUserMediaId(Context context){
        return PreferencesUtils.getUserString(context, "USER_MEDIA_ID");
    }

    public static void saveUserMediaId(Context context, String mediaId){
        PreferencesUtils.putUserString(context,"USER_MEDIA_ID",mediaId);
    }

    public static String getScedueIp(Context context){
        return PreferencesUtils.getUserString(context, "USER_SECHE_IP");
    }

    /**
     * The address is stored as plain text in a user-level key.
     */
    public static void saveScedueIp(Context context, String IP){
        PreferencesUtils.putUserString(context,"USER_SECHE_IP",IP);
    }
    public static String getSceduePort(Context context){
        return PreferencesUtils.getUserString(context, "USER_SECHE_PORT");
    }

    /**
     * The argument is stored under the port key, as a string.
     */
    public static void saveSceduePort(Context context, String IP){
        PreferencesUtils.putUserString(context,"USER_SECHE_PORT",IP);
    }

    public static String getSettingWorkMenuNo(Context context){
        return PreferencesUtils.getUserString(context, "USER_SETTING_WORK_MENU_NO");
    }

    public static void saveSettingWorkMenuNo(Context context, String MenuNo){
        PreferencesUtils.putUserString(context,"USER_SETTING_WORK_MENU_NO",MenuNo);
    }

    /**
     * Independent of the work menu number; logout leaves this value in place.
     */
    public static String getSettingMenuNo(Context context){
        return PreferencesUtils.getUserString(context, "USER_SETTING_MENU_NO");
    }

    public static void saveSettingMenuNo(Context context, String MenuNo){
        PreferencesUtils.putUserString(context,"USER_SETTING_MENU_NO",MenuNo);
    }
}
