/*
 * Broadcasts a message as the "tips" extra of a BT_LOG_ACTION intent when the context is non-null,
 * and writes it to the debug log in every case.
 */
package com.galsatix.jsyundesk.utils;

import android.content.Context;
import android.content.Intent;

import log.L;

public class ShowTipUtil {

    private static final String TAG = "http";

    public static void sendLog(Context context,String msg){

        Intent in = new Intent("BT_LOG_ACTION");
        in.putExtra("tips", msg);
        if(context != null){
            context.sendBroadcast(in);
        }



        L.d(TAG, " msg = "+msg);
    }
}
