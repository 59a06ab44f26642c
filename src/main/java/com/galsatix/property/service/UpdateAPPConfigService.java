/*
 * Each start queues one app config request for the signed-in user. A successful, non-empty reply
 * has its first version record written to the app preferences, and then an UPDATE_VERSION
 * broadcast goes out. versionService both builds the request and parses the reply into the list
 * read afterwards, and the final callback stops the service.
 */
package com.galsatix.property.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galsatix.property.common.GlobalApplication;
import com.galsatix.propertymanagement.common.AppConfig;
import com.welsara.jsif.comm.ServiceResponseData;

import api.ApiService;
import common.ResponseMessageInterface;
import connective.XMPPRequest;
import constant.ClientPlatform;
import entity.VersionInfo;
import util.ListUtils;
import util.PreferencesUtils;
import util.TimeUtils;

/**
 * Fetches the app's latest version record, keeps it in the app preferences the home page reads,
 * and tells the home page (UPDATE_VERSION broadcast) to compare it with the installed version.
 */
public class UpdateAPPConfigService extends Service implements ResponseMessageInterface {
    private final ApiService versionService = new ApiService();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Needs the application's user info to be set, since its user id goes into the request.
        String userId = ((GlobalApplication) getApplication()).getUserInfo().getUserId();
        XMPPRequest.addToRequestQueue(this, versionService.buildAppConfigRequest(userId,
                ClientPlatform.ANDROID.name(), AppConfig.getInstance().getAppId()), this);
        // Not recreated after the process is killed; the check waits for the next start.
        return START_NOT_STICKY;
    }

    @Override
    public void handleMsg(ServiceResponseData msg) {
        // A non-zero result code leaves the stored version as it was.
        if (msg.getResultCode() != 0) {
            return;
        }
        versionService.parseVersionList(msg.getDataItems());
        if (ListUtils.isEmpty(versionService.getVersionList())) {
            return;
        }
        VersionInfo v = versionService.getVersionList().get(0);
        PreferencesUtils.putAppString(this, "VERSION_NO", v.getVersionNo());
        PreferencesUtils.putAppString(this, "VERSION_INFO", v.getVersionDesc());
        PreferencesUtils.putAppString(this, "VERSION_NAME", v.getVserionName());
        PreferencesUtils.putAppString(this, "VERSION_DOWNLOAD_URL", v.getDownUrl());
        // True only when the flag is exactly the string 1; any other value, null included, stores
        // false.
        PreferencesUtils.putAppBoolean(this, "IS_FORCED", "1".equals(v.getIsFoced()));
        PreferencesUtils.putAppString(this, "MIN_UPDATE_VERSION_NO", v.getMinVersionNo());
        // Without an update time, the date stored earlier is kept.
        if (v.getUpdateTime() != null) {
            PreferencesUtils.putAppString(this, "VERSION_UPDATE_DATE",
                    TimeUtils.dateFormatToString(v.getUpdateTime(), TimeUtils.DEFAULT_DATE_FORMAT));
        }
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(new Intent("UPDATE_VERSION").setPackage(getPackageName()));
    }

    @Override
    public void handleErrorMsg(ServiceResponseData msg) {
    }

    @Override
    public void finallyDo(ServiceResponseData msg) {
        stopSelf();
    }
}
