/*
 * Delegates the network check to util.NetUtil.isNetWorkConnected for this package.
 */
package com.galsatix.jshawkeye.util;

import android.content.Context;

public class NetUtil {

    public static boolean isNetworkAvailable(Context context) {
        return util.NetUtil.isNetWorkConnected(context);
    }
}
