/*
 * Process-wide application object built on LitePalApplication. onCreate caches the application
 * context and replaces the default entity name with the value from CommonUtil.getEntityName().
 * Other code reads and writes its public fields, such as the item list and the receiver, trace and
 * gather flags.
 */
package com.galsatix.jshawkeye;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import com.galsatix.jshawkeye.model.ItemInfo;
import com.galsatix.jshawkeye.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.litepal.LitePalApplication;

public class TrackApplication extends LitePalApplication {

    public static int screenWidth;
    public static int screenHeight;

    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    private Notification notification = null;
    public Context mContext = null;

    public List<ItemInfo> itemInfos = new ArrayList<>();

    public SharedPreferences trackConf = null;

    public String entityName = "testEntity";

    public boolean isRegisterReceiver = false;
    public boolean isTraceStarted = false;
    public boolean isGatherStarted = false;


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        entityName = CommonUtil.getEntityName();
        initNotification();

    }

    /**
     * Returns 1 on the first call, then 2, 3 and so on; incrementAndGet keeps each value distinct
     * even when called from several threads.
     */
    public int getTag() {
        return mSequenceGenerator.incrementAndGet();
    }


    private void initNotification() {

    }

    public void clear() {
        itemInfos.clear();
    }
}
