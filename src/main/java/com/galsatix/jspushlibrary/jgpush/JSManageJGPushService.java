/*
 * Declares the app's JPush common service by inheriting JCommonService unchanged.
 */
package com.galsatix.jspushlibrary.jgpush;

import cn.jpush.android.service.JCommonService;

public class JSManageJGPushService extends JCommonService {
}
