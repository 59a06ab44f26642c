/*
 * Holds the app's base configuration in one shared instance. init reads the package version and
 * then loads a fixed set of keys from the asset default properties. It copies the server addresses
 * into static Constants fields and the socket session manager, builds the cache and log
 * directories under the SD card path, and finally sets up Retrofit through HttpManager. Until init
 * runs, the path fields hold only the defaults set by the constructor and static block, and
 * mContext is null. Some values are static and others belong to the instance, but callers reach
 * both through getInstance.
 */
package com.galsatix.propertymanagement.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import broadcastreceiver.NetChangeReceiver;

import com.galsatix.propertymanagement.activity.seats.SessionManager;

import common.SocketEntity;

import db.Constants;

import httpClient.HttpUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.net.HttpManager;

import util.FileUtils;
import log.L;
import util.NetUtil;
import util.PropertiesUtil;
import util.StringUtils;
import util.T;

/**
 * 文件描述：app 的一些基本配置信息
 */
public class AppConfig {
    /**
     * Static, so the value is shared by every reference; init sets it from "app.environment", and
     * setAppEnvironment can replace it later.
     */
    private static String appEnvironment;
    private static String crashEmail = "crash@reports.example";
    /**
     * String form of the package versionCode; it stays null if the package lookup in init fails,
     * which is why getVersionNo falls back to "0".
     */
    private static String versionNo;    //版本号
    private static String versionName;    //版本名称

    /**
     * Created when the class loads, so getInstance returns this object from the first call on.
     */
    private static AppConfig INSTANCE = new AppConfig();

    // 一些基本配置
    private String baseHttpUrl;
    private String webBaseUrl;
    private String webBaseUrlDomain;
    private String ossUrlUpload;
    private String socketIp;
    private String socketPort;
    private String openfireAddress;
    private String openfireServerName;
    private String openfirePort;
    private String yunServerJID;
    private String yunServerAdddress;
    private String moniterVideoAdress;
    private String voipServerAddress;

    /**
     * init reads this array by position: keys[0] feeds appVersionType, keys[9] baseHttpUrl,
     * keys[14] and keys[15] the socket, and keys[16] through keys[21] the directories. Inserting,
     * removing or reordering an entry shifts which value lands in which field.
     */
    private String[] keys = {
            "app.version.type",
            "crash.email",
            "app.environment",
            "openfire.address",
            "openfire.server.name",
            "openfire.server.port",
            "yun.server.jid",
            "yun.server.address",
            "voip.server.address",
            "base_http_url",
            "web_base_url",
            "web_base_url_domain",
            "oss_url_upload",
            "monitor_video_address",
            "socket_ip",
            "socket_port",
            "file.path.cache",
            "file.path.crash.log",
            "pic.path.temp",
            "pic.path.user.avatar",
            "pic.path.qrcode",
            "pic.path.ad"
    };

    private static String appVersionType;

    //缓存文件目录
    private static String sdCardPath = FileUtils.getSDCardPath();
    /**
     * Static and filled by the static block, so a log path exists before any instance or init;
     * init later replaces it with sdCardPath plus the "file.path.crash.log" value.
     */
    private static String fileCrashLogPath;  //本地日志文件目录
    /**
     * These instance paths start with the constructor defaults and are replaced in init by
     * sdCardPath plus the matching property value.
     */
    private String fileCachePath;    //缓存目录
    private String picUserAvatarPath;    //用户头像缓存目录
    private String picQRcodePath;    //二维码缓存目录
    private String picADPath;            //广告图片缓存目录
    private String tempPicPath;            //临时图片缓存目录

    /**
     * Assigned only in init, so getAppId and getmContext need init to have run first.
     */
    private Context mContext;

    static {
        //加载文件路径
        fileCrashLogPath = sdCardPath + "/.galsatix/jsPropertyManagement/log/";
    }


    /**
     * Sets fallback directories under sdCardPath that stay in use if init never runs or fails
     * before its directory section.
     */
    private AppConfig() {
        fileCachePath = sdCardPath + "/.galsatix/jsPropertyManagement/.cache/.file/";
        picUserAvatarPath = sdCardPath + "/.galsatix/jsPropertyManagement/.pic/.avatar/";
        picQRcodePath = sdCardPath + "/.galsatix/jsPropertyManagement/.pic/.QRCode/";
        picADPath = sdCardPath + "/.galsatix/jsPropertyManagement/.pic/.AD/";
        tempPicPath = sdCardPath + "/.galsatix/jsPropertyManagement/.temp/.pic/";
    }


    /**
     * Runs in this order: version lookup, context capture, network state, then the property-driven
     * setup. Each value is set before the component that uses it.
     */
    public void init(Context context) {
        //版本名
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Concatenating with "" turns the int versionCode into text, e.g. 42 becomes "42".
            versionNo = packageInfo.versionCode + "";
            L.d(getClass(), "versionNo=" + versionNo);
            versionName = packageInfo.versionName;
            L.d(getClass(), "versionName=" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.mContext = context;

        //记录当前网络状态
        NetChangeReceiver.netWorkStatus = NetUtil.getNetworkState(mContext);
        // Everything after this point sits in one try block. An exception at any step skips all
        // later steps, including directory creation and Retrofit setup, and shows a toast instead.
        // Fields assigned before the failure keep their new values.
        try {
            //获取基本配置信息
            Map<String, String> defaultProMap = PropertiesUtil.getAssetDefaultProperties(mContext, keys);

            //应用版本
            appVersionType = defaultProMap.get(keys[0]);

            //设置一些基本信息
            crashEmail = defaultProMap.get(keys[1]);
            appEnvironment = defaultProMap.get(keys[2]);

            openfireAddress = defaultProMap.get(keys[3]);
            // Each server value is kept both in this object and in a static Constants field, so
            // code that does not hold AppConfig can read it.
            Constants.OPENFIRE = openfireAddress;
            L.d(getClass(), "openfireAddress=" + openfireAddress);
            openfireServerName = defaultProMap.get(keys[4]);
            Constants.SERVICE_NAME = openfireServerName;
            L.d(getClass(), "openfireServerName=" + openfireServerName);
            openfirePort = defaultProMap.get(keys[5]);
            Constants.PORT = openfirePort;
            L.d(getClass(), "PORT=" + openfirePort);
            yunServerJID = defaultProMap.get(keys[6]);
            // This field is on common.Constants, a different class from the db.Constants used on
            // the neighbouring lines.
            common.Constants.CLOUD_JID = yunServerJID;
            L.d(getClass(), "yunServerJID=" + yunServerJID);
            yunServerAdddress = defaultProMap.get(keys[7]);
            // The yun server address goes through setSelectService rather than a direct field
            // assignment.
            Constants.setSelectService(yunServerAdddress);
            L.d(getClass(), "yunServerAdddress=" + yunServerAdddress);
            voipServerAddress = defaultProMap.get(keys[8]);
            Constants.VOIP_SERVER_ADDRESS = voipServerAddress;
            L.d(getClass(), "voipServerAddress=" + voipServerAddress);


            baseHttpUrl = defaultProMap.get(keys[9]);
            L.d(getClass(), "baseHttpUrl=" + baseHttpUrl);
            Constants.BASE_HTTP_URL = baseHttpUrl;

            webBaseUrl = defaultProMap.get(keys[10]);
            L.d(getClass(), "webBaseUrl=" + webBaseUrl);
            Constants.WEB_BASE_URL = webBaseUrl;
            webBaseUrlDomain = defaultProMap.get(keys[11]);
            L.d(getClass(), "webBaseUrlDomain=" + webBaseUrlDomain);
            Constants.WEB_BASE_URL_DOMAIN = webBaseUrlDomain;
            ossUrlUpload = defaultProMap.get(keys[12]);
            L.d(getClass(), "ossUrlUpload=" + ossUrlUpload);
            Constants.OSS_URL_UPLOAD = ossUrlUpload;
            // HttpUrl may have loaded before this (the consent dialog's links); give it these hosts.
            HttpUrl.reloadUrls();
            moniterVideoAdress = defaultProMap.get(keys[13]);
            L.d(getClass(), "moniterVideoAdress=" + moniterVideoAdress);
            Constants.MONITOR_VIDEO_ADDRESS = moniterVideoAdress;


            socketIp = defaultProMap.get(keys[14]);
            socketPort = defaultProMap.get(keys[15]);
            // The session manager receives a list with exactly one entry, built from the
            // configured IP and port.
            SocketEntity socket = new SocketEntity(socketIp, socketPort);
            List<SocketEntity> socketList = new ArrayList<>();
            socketList.add(socket);
            SessionManager.Companion.getInstance().setSocketAddress(socketList);

            //创建本地缓存目录
            //缓存文件目录
            fileCachePath = sdCardPath + defaultProMap.get(keys[16]);
            // Each folder is created right after its path is composed. Property values are
            // appended directly to sdCardPath, so they need their own leading slash, as the
            // constructor defaults have.
            FileUtils.makeFolders(fileCachePath);
            //日志文件目录
            fileCrashLogPath = sdCardPath + defaultProMap.get(keys[17]);
            FileUtils.makeFolders(fileCrashLogPath);
            //临时文件目录
            tempPicPath = sdCardPath + defaultProMap.get(keys[18]);
            FileUtils.makeFolders(tempPicPath);

            picUserAvatarPath = sdCardPath + defaultProMap.get(keys[19]);
            FileUtils.makeFolders(picUserAvatarPath);

            picQRcodePath = sdCardPath + defaultProMap.get(keys[20]);
            FileUtils.makeFolders(picQRcodePath);

            picADPath = sdCardPath + defaultProMap.get(keys[21]);
            FileUtils.makeFolders(picADPath);

            //retrofit 初始化
            initRetrofit(mContext, baseHttpUrl + "/");

        } catch (Exception e) {
            // Reached on any failure in the block above; the stack trace is printed and the app
            // keeps the values set so far.
            T.showShort(mContext, "加载基本配置信息失败");
            e.printStackTrace();
        }
    }


    /**
     * INSTANCE is already set at class load, so every caller gets the same object and shares its
     * fields.
     */
    public static AppConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppConfig();
        }
        return INSTANCE;
    }

    /**
     * 使用全局的基类 url 初始化 retrofit
     *
     * @param baseUrl
     */
    private void initRetrofit(Context mContext, String baseUrl) {

        // init passes baseHttpUrl with "/" appended, e.g. "X" becomes "X/", because Retrofit
        // requires base URLs to end in a slash. The OkHttp client is built and set before
        // createRetrofit is called on the same HttpManager instance.
        HttpManager.getInstance()
                .setBaseUrl(baseUrl)
                .setDebug(false)
                .setOkHttpClient(HttpManager.getInstance().createDefaultClient(mContext))
                .setRetrofit(HttpManager.getInstance().createRetrofit());
    }


    public String getVersionName() {
        return versionName;
    }

    /** The key the old app's update check sends: the application id. */
    public String getAppId() {
        // Throws a NullPointerException if called before init, because mContext is only set there.
        return mContext.getPackageName();
    }

    public String getVersionCode() {
        // Delegates to getVersionNo, so it gets the same "0" fallback.
        return getVersionNo();
    }

    /**
     * Returns the avatar directory, whereas getImageCachePath returns fileCachePath.
     */
    public String getImageCacheDir() {
        return picUserAvatarPath;
    }

    public String getImageCachePath() {
        return fileCachePath;
    }

    public String getFileCrashLogPath() {
        return fileCrashLogPath;
    }

    public Context getmContext() {
        return mContext;
    }

    ///////////////////////////////////////////////////////////////////////////
    // gets
    ///////////////////////////////////////////////////////////////////////////

    public String getVersionNo() {
        // A null or empty value is replaced with "0" and written back into the static field, so
        // later calls skip this check.
        if (StringUtils.isEmpty(versionNo)) {
            versionNo = "0";
        }
        return versionNo;
    }

    public String getAppVersionType() {
        return appVersionType;
    }

    public String getCrashEmail() {
        return crashEmail;
    }

    public String getOpenfireAddress() {
        return openfireAddress;
    }

    public String getOpenfireServerName() {
        return openfireServerName;
    }

    public String getOpenfirePort() {
        return openfirePort;
    }

    public String getYunServerJID() {
        return yunServerJID;
    }

    public String getFileCachePath() {
        return fileCachePath;
    }

    public String getPicUserAvatarPath() {
        return picUserAvatarPath;
    }

    public String getPicQRcodePath() {
        return picQRcodePath;
    }

    public String getPicADPath() {
        return picADPath;
    }

    public String getAppEnvironment() {
        return appEnvironment;
    }

    /**
     * Writes the static field, so the change is seen through every reference until init runs
     * again.
     */
    public void setAppEnvironment(String appEnvironment) {
        AppConfig.appEnvironment = appEnvironment;
    }

    public String getTempPicPath() {
        return tempPicPath;
    }

    /**
     * A value set here is replaced if init runs afterwards, since init recomposes tempPicPath from
     * the properties.
     */
    public void setTempPicPath(String tempPicPath) {
        this.tempPicPath = tempPicPath;
    }
}
