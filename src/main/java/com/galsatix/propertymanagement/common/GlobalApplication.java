/*
 * Application entry point that gates third-party setup behind a stored flag. onCreate records the
 * static instance, then either runs initAllSdk or turns off JPush data collection. initAllSdk sets
 * up networking, AppConfig, logging, crash handling, image loading, media, JVerification and
 * JPush, the VoIP lifecycle callback, WeChat registration and printing, in that order. The class
 * also pins the font scale to 1 and keeps a static list of the user's authorised functions for
 * other screens. Crash reports are configured through the ACRA annotation to be sent as JSON with
 * PUT.
 */
package com.galsatix.propertymanagement.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.cby.aspectj.Aop;
import com.galsatix.jsyundesk.manager.JsMediaManager;
import com.galsatix.propertymanagement.exception.CrashHandler;
import com.galsatix.propertymanagement.utils.LogcatHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import entity.recycle.RecycleData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import networkHelper.NetworkListenerHelper;

import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;
import org.litepal.LitePalApplication;

import print.JsPrintManger;

import protocol.AppSpConfig;
import protocol.UserComConfig;

import log.L;

/**
 * 全局Application
 */
@ReportsCrashes(
        formUri = "http://acra.example:5984/acra-reports/_design/acra-storage/_update/report",
        formUriBasicAuthLogin = "YOUR_ACRA_LOGIN",
        formUriBasicAuthPassword = "YOUR_ACRA_PASSWORD",
        httpMethod = HttpSender.Method.PUT,
        reportType = HttpSender.Type.JSON)
public class GlobalApplication extends LitePalApplication {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static GlobalApplication instance;

    //临时存放用户授权的功能
    public static List<RecycleData> funList = new ArrayList<>();

    public static GlobalApplication getInstance() {
        return instance;
    }

    /**
     * Replaces the shared list reference rather than copying its contents, so later changes to the
     * passed list are visible through getFunList.
     */
    public static void setFunList(List<RecycleData> funList) {
        GlobalApplication.funList = funList;
    }

    public static List<RecycleData> getFunList() {
        return funList;
    }

    /**
     * 防止系统设置影响字体大小
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // For example, a system font scale of 1.3 is reset to 1 and pushed back with
        // updateConfiguration, so layouts ignore the system font-size setting. The update runs
        // only when the scale differs from 1.
        if (resources != null && resources.getConfiguration().fontScale != 1) {

            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // When the flag is false, no SDK starts here. initAllSdk is public, so other code can run
        // it later.
        boolean initSdk = AppSpConfig.getInitSdk(this);
        if (initSdk) {
            initAllSdk();

        } else {
            //禁止极光采集数据
            JCollectionAuth.setAuth(this, false);
        }
    }

    private void initAop() {
        /* aop */
        Aop.setDebug(true);
        Aop.init(this);
        // The interceptor looks up the Activity behind a FragmentActivity or Fragment target, and
        // returns false for every target whichever branch matched.
        Aop.setInterceptor((method, joinPoint) -> {
            Object object = joinPoint.getThis();
            if (object instanceof FragmentActivity) {
                Activity activity = (Activity) object;
            }
            if (object instanceof Fragment) {
                Activity activity = ((Fragment) object).getActivity();
            }
            return false;
        });
    }


    /**
     * JVerification starts first, then JPush collection is allowed, and JPush is initialised
     * before its registration ID is read. The ID is stored through UserComConfig, and AOP is
     * registered last.
     */
    private void initSdk() {
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int i, String s) {
                L.d("JVerifycation", "i = " + i + ",s = " + s);
            }
        });
        JVerificationInterface.setDebugMode(false);

        //允许极光采集数据
        JCollectionAuth.setAuth(this, true);

        // 推送
        //设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // 初始化极光推送
        JPushInterface.init(this);
        //获取极光推送的唯一设备标识
        String registrationId = JPushInterface.getRegistrationID(this);
        Log.e("http", "registrationId/cid = " + registrationId);
        /*
        保存cid设备标识 登录的时候传递给服务
         */
        UserComConfig.saveClientCID(this, registrationId);

        // 注册aop
        initAop();
    }

    /**
     * 初始化所有基本配置
     */
    public void initAllSdk() {
        // AppConfig.init must come before LogcatHelper, which takes its directory from
        // getFileCrashLogPath; an earlier call would get the static default path. Each call
        // registers another lifecycle callback and WeChat receiver, so this should run only once
        // per process.
        L.d("httpx", "****** initAllSdk ******");
        //注册网络状态监听
        NetworkListenerHelper.init(this).registerNetworkListener();

        //初始化一些基本配置数据，比如www地址
        AppConfig.getInstance().init(this.getApplicationContext());
        //okhttputiles
        initOkHttp();
        //初始化本地日志文件
        LogcatHelper.getInstance(this).init(AppConfig.getInstance().getFileCrashLogPath()).start();
        //错误日志收集
        CrashHandler.getInstance().init(this);
        //全局初始化imageLoader
        initImageLoader();
        //初始化媒体管理
        JsMediaManager.getInstance().init(this);

        //极光初始化
        initSdk();

        //注册Activity生命周期
        registerActivityLifecycleCallbacks(new ApplicationLifecycle(this));

        //向微信注册
        registerWxPay();
        // The print manager starts after all other setup.
        JsPrintManger.getInstance().initPrint(this);


    }

    private void registerWxPay() {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        L.d("cxxxx", "isWXAppInstalled == " + msgApi.isWXAppInstalled());
        // 检查微信版本是否支持支付
        boolean wxPay = msgApi.getWXAppSupportAPI() >= 570425345;
        if (msgApi.isWXAppInstalled() && wxPay) {
            L.d("cxxxx", "registerWxPay == " + msgApi.registerApp(PaymentConstant.WX_APP_ID));
            //微信刷新时重新注册
            registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    L.d("cxxxx", "onReceive registerApp");
                    // 将该app注册到微信
                    msgApi.registerApp(PaymentConstant.WX_APP_ID);
                }
            }, new IntentFilter(
                    "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    private void initOkHttp() {
        //必须调用初始化
        OkHttpUtils.init(this);

        //传入网络超时时间
        OkHttpUtils.getInstance()//
                .setConnectTimeout(20000)                      //全局的连接超时时间
                .setReadTimeOut(20000)   //全局的读取超时时间
                .setWriteTimeOut(20000)  //全局的写入超时时间
                .setCookieStore(new PersistentCookieStore());     //cookie持久化存储，如果cookie不过期，则一直有效
    }

    //ImageLoader初始
    private void initImageLoader() {
        // The cache folder is the "imageloader/Cache" path resolved by StorageUtils for this app.
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");
        // imageloadr加载网络图片
        final ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                this);
        // Decoded images held in memory are limited to 480x800. Three threads run at priority
        // NORM_PRIORITY - 2, i.e. 5 - 2 = 3, and the newest request is served first (LIFO). The
        // memory cache is 2 * 1024 * 1024 = 2,097,152 bytes, the disk cache is 50 * 1024 * 1024 =
        // 52,428,800 bytes, and downloads use a 5000 ms connect timeout and a 30000 ms read
        // timeout.
        config.memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                        //分配2M内存去缓存图片
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)            //50M硬盘空间去缓存图片
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .discCache(new UnlimitedDiskCache(cacheDir)) //设定缓存图片路径
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        // default
                .imageDownloader(
                        new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                        // connectTimeout (5 s), readTimeout (30 s)超时时间
                .writeDebugLogs(); // Remove for release app
        // Must run before any ImageLoader display call, because ImageLoader needs a configuration
        // before loading images.
        ImageLoader.getInstance().init(config.build());
    }
}
