package com.galsatix.property.dao;

import android.content.Context;

import com.galsatix.property.common.GlobalApplication;

import entity.UserInfo;
import util.PreferencesUtils;

/**
 * The old app's signed-in account, kept in the user preferences: the loading screen signs in with
 * it again on the next start (USER_NAME holds the account name there).
 */
public class UserStore {
    private final Context context;

    public UserStore(GlobalApplication app) {
        context = app;
    }

    public void saveUser(UserInfo user) {
        PreferencesUtils.putUserString(context, "USER_ID", user.getUserId());
        PreferencesUtils.putUserString(context, "USER_NAME", user.getUserName());
        PreferencesUtils.putUserString(context, "USER_PWD", user.getPassword());
    }

    public String getUserId(GlobalApplication app) {
        return PreferencesUtils.getUserString(app, "USER_ID");
    }

    public String getAccount(GlobalApplication app) {
        return PreferencesUtils.getUserString(app, "USER_NAME");
    }
}
