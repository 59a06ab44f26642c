// Stand-in for JCore (cn.jiguang.api.utils), which no registry here serves: keeps whether the user
// allowed JiGuang data collection (SharedPreferences "jpush_stand_in", key "collection_auth").
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .edit().putBoolean("collection_auth", auth).apply();
    }
}
