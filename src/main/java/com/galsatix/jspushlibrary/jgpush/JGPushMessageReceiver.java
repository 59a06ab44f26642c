/*
 * Receives JPush SDK callbacks and turns notification events into a broadcast that the app's own
 * components consume. Connection, registration, alias, property, settings and command callbacks
 * mostly just log, and onCommandResult also names the vendor channel behind a token. When a
 * notification arrives or is opened, its title, its content and a query-style payload that
 * getPayLoad builds from the notification extras go into a GeTuiMsgContent. That object is
 * serialised to JSON and sent by sendHandleBroadcast as a broadcast limited to this package, and
 * manualOpened tells receivers which of the two events produced it. Arrival also posts a
 * socket-refresh CommonEvent on EventBus before broadcasting.
 */
package com.galsatix.jspushlibrary.jgpush;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galsatix.jspushlibrary.GeTuiMsgContent;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

import log.L;
import com.galsatix.jsyundesk.utils.ShowTipUtil;

/**
 * 极光推送消息接收
 */
public class JGPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Log tag for the callbacks in this class. The payload path through the two notification
     * handlers and sendHandleBroadcast also logs under the separate tag zzzz.
     */
    private static final String TAG = "http";
    /**
     * 个推推送消息 广播
     */
    public static final String ACTION_JSWG_GETUI_PUSH_MSG = "JSWG_GETUI_PUSH_MSG";
    /**
     * 个推推送消息 ，取值的key
     */
    public static final String ACTION_JSWG_GETUI_PUSH_MSG_data = "msg_data";

    /**
     * 1.jg Tcp连接状态
     * @param context
     * @param connected 返回Tcp连接是否成功。
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        // The connection state is only logged. Nothing else in the app is told about it from here.
        L.d(TAG, "onConnected isConnected-> " + connected);
    }

    /**
     * 2.注册返回
     * @param context
     * @param registrationId 返回SDK注册成功后的 RegistrationID
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // The registration ID is logged but is neither stored nor forwarded by this class.
        L.d(TAG, "onRegister registrationId-> " + registrationId);
    }

    /**
     * 3.人群属性操作结果返回
     * @param context
     * @param jPushMessage 操作结果
     */
    @Override
    public void onPropertyOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onPropertyOperatorResult(context, jPushMessage);
        L.d(TAG, "onPropertyOperatorResult alias-> " + jPushMessage.getAlias());
    }



    /**
     * 4.命令回调，cmd 为 10000 时打印厂商通道的 token
     * @param context
     * @param cmdMessage
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        Log.e(TAG, "[onCommandResult]" + cmdMessage);
        // Every command is logged above, but only cmd 10000 with a non-null extra is examined
        // further. Its token and platform number are read from extra, and the switch only picks a
        // label for the log line.
        if(cmdMessage != null){
            if(cmdMessage.cmd == 10000){
                if(cmdMessage.extra != null){
                    String token = cmdMessage.extra.getString("token");
                    int platform = cmdMessage.extra.getInt("platform");
                    // Kept when the platform number has no case below. For example, 7 or 9 logs
                    // the token with the label unkown, while 2 logs it with the 华为 label.
                    String platformStr = "unkown";
                    switch (platform) {
                        case 1:
                            platformStr = "小米";
                            break;
                        case 2:
                            platformStr = "华为";
                            break;
                        case 3:
                            platformStr = "魅族";
                            break;
                        case 4:
                            platformStr = "OPPO";
                            break;
                        case 5:
                            platformStr="VIVO";
                            break;
                        case 6:
                            platformStr="ASUS";
                            break;
                        case 8:
                            platformStr="FCM";
                            break;
                        default:
                            break;
                    }
                    Log.e(TAG, "获取到" + platformStr + "的 token:" + token);
                }
            }
        }
    }


    /**
     * 5. 自定义通知栏消息
     * @param context
     * @param notificationMessage
     * @return
     */
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        L.d(TAG, "jjjjjjjjjjjjjjjjjjj -> " +
                "getNotification  title= " + notificationMessage.notificationTitle + ";\n" +
                "getNotification  content= " + notificationMessage.notificationContent + ";\n" +
                "getNotification  MessageId= " + notificationMessage.msgId + ";\n" +
                "getNotification  TaskId= " + notificationMessage.notificationId + ";\n" +
                "getNotification  PkgName= " + notificationMessage.targetPkgName + ";\n" +
                "getNotification  Appid= " + notificationMessage.appId + ";\n" +
                "getNotification  ClientId= " + notificationMessage.notificationChannelId);
        // Logging is the only thing added here. Returning the superclass result leaves the
        // building of the notification to the SDK, so changing what is displayed means replacing
        // this return.
        return super.getNotification(context, notificationMessage);
    }

    /**
     * 6.自定义消息
     * @param context
     * @param customMessage 包含 message, extra 等
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        L.d(TAG, "onMessage -> JGonMessage msg.extra = " + customMessage.extra);
        L.d(TAG, "onMessage -> JGonMessage msg = " + customMessage.message);
        // Custom messages are logged and passed to ShowTipUtil.sendLog, but unlike notifications
        // they are not broadcast to the rest of the app.
        ShowTipUtil.sendLog(context, "极光服务收到的消息数据 -> " + customMessage.message);
    }

    /**
     * 7.通知消息到达
     * @param context
     * @param notificationMessage 包含 notificationTitle, notificationContent,
     *                                  notificationExtras, notificationId, notificationChannelId,
     *                                  msgId, targetPkgName, appId 等
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e(TAG, "接收到推送下来的通知:" + notificationMessage.toString());
        L.d(TAG, "jjjjjjjjjjjjjjjjjjj -> " +
                "onNotificationMessageArrived  title= " + notificationMessage.notificationTitle + ";\n" +
                "onNotifyMessageArrived  content= " + notificationMessage.notificationContent + ";\n" +
                "onNotifyMessageArrived  notificationExtras= " + notificationMessage.notificationExtras + ";\n" +
                "onNotifyMessageArrived  MessageId= " + notificationMessage.msgId + ";\n" +
                "onNotifyMessageArrived  TaskId= " + notificationMessage.notificationId + ";\n" +
                "onNotifyMessageArrived  PkgName= " + notificationMessage.targetPkgName + ";\n" +
                "onNotifyMessageArrived  Appid= " + notificationMessage.appId + ";\n" +
                "onNotifyMessageArrived  ClientId= " + notificationMessage.notificationChannelId);
        // Builds the same message shape as onNotifyMessageOpened. Receivers can tell arrival from
        // opening only by the manualOpened flag.
        GeTuiMsgContent touchMsgContent = new GeTuiMsgContent();
        touchMsgContent.setTitle(notificationMessage.notificationTitle);
        touchMsgContent.setContent(notificationMessage.notificationContent);
        // notificationExtras should be a JSON object string. getPayLoad reads the parsed map
        // (null when extras are empty), and all values are taken as strings.
        Map<String,String> extras = (Map<String,String>) JSON.parse(notificationMessage.notificationExtras);
        // The payload is a query-style string. For example, extras whose funcCode holds {"id":"5"}
        // and whose eventCode is A1 give id=5&eventCode=A1.
        touchMsgContent.setPayload(getPayLoad(extras));
        touchMsgContent.setManualOpened(false);//未打开
        String msg = JSON.toJSONString(touchMsgContent);

        L.d("zzzz", "JGPushMessageReceiver onNotifyMessageArrived");
        //把消息发送到各个界面
        EventBus.getDefault().post(new CommonEvent("REFRESH_SEAT_SOCKET_CONNECT")); // 收到消息就去刷新socket
        // The broadcast goes out after the socket-refresh event above. Opening a notification
        // sends the same kind of broadcast but posts no refresh event.
        sendHandleBroadcast(context,msg);

    }

    /**
     * 打开通知处理消息
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.e(TAG, "消息打开即点击处理消息:" + notificationMessage.toString());
        L.d(TAG, "jjjjjjjjjjjjjjjjjjj -> " +
                "onNotifyMessageOpened  title= " + notificationMessage.notificationTitle + ";\n" +
                "onNotifyMessageOpened  content= " + notificationMessage.notificationContent + ";\n" +
                "onNotifyMessageOpened  notificationExtras= " + notificationMessage.notificationExtras + ";\n" +
                "onNotifyMessageOpened  MessageId= " + notificationMessage.msgId + ";\n" +
                "onNotifyMessageOpened  TaskId= " + notificationMessage.notificationId + ";\n" +
                "onNotifyMessageOpened  PkgName= " + notificationMessage.targetPkgName + ";\n" +
                "onNotifyMessageOpened  Appid= " + notificationMessage.appId + ";\n" +
                "onNotifyMessageOpened  ClientId= " + notificationMessage.notificationChannelId);
        GeTuiMsgContent touchMsgContent = new GeTuiMsgContent();
        touchMsgContent.setTitle(notificationMessage.notificationTitle);
        touchMsgContent.setContent(notificationMessage.notificationContent);
        Map<String,String> extras = (Map<String,String>) JSON.parse(notificationMessage.notificationExtras);
        touchMsgContent.setPayload(getPayLoad(extras));
        // Apart from this true flag and the missing EventBus post, the conversion matches
        // onNotifyMessageArrived step for step.
        touchMsgContent.setManualOpened(true);//收到且已点击打开
        String msg = JSON.toJSONString(touchMsgContent);

        L.d("zzzz", "JGPushMessageReceiver onNotifyMessageOpened");
        sendHandleBroadcast(context,msg);
    }


    /**
     * 7.通知栏开关检测返回
     * @param context
     * @param b boolean 返回判断是否开启通知栏
     * @param i int  返回判断通知栏改变类型
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        // Whether notifications are enabled, and how the setting changed, is only logged. Nothing
        // here reacts when notifications are turned off.
        L.d(TAG,"jjjjjjjjjjjjjjjjjjj-------onNotificationSettingsCheck b="+b+" i="+i);
    }

    /**
     * 7.别名设置
     * @param context
     * @param jPushMessage 操作结果
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Only the alias from the operation result is logged. Success or failure is not acted
        // upon.
        L.d(TAG,"jjjjjjjjjjjjjjjjjjj-------onAliasOperatorResult jPushMessage="+jPushMessage.getAlias());
    }

    /**
     * 得到极光推送的参数
     * @param extras
     * @return 格式是：key=value&...&eventCode=xxx
     */
    private String getPayLoad(Map<String,String> extras){
        String payLoad = "";
        // funcCode is itself a JSON object string nested inside the extras map. When extras is
        // null, funcCode stays null and the loop is skipped.
        JSONObject funcCode = extras == null ? null : JSONObject.parseObject(extras.get("funcCode"));
        if(funcCode!=null){
            // Each entry is appended as key=value&, in the key-set order of the parsed JSONObject.
            // Each pair is also printed to standard output.
            for(String str:funcCode.keySet()){
                String value = funcCode.getString(str);
                System.out.println(str+"="+value);
                payLoad += str+"="+value+"&";
            }
        }
        // eventCode always comes last, so the result never ends with a bare ampersand. Null
        // extras, or a missing eventCode key, end the string with eventCode=null, so even empty
        // extras give eventCode=null.
        payLoad +="eventCode="+(extras == null ? null : extras.get("eventCode"));
        return payLoad;
    }


    /**
     * @param content
     * @FunctionDesc 发送一个广播，用来处理收到的推送消息。
     */
    private void sendHandleBroadcast(Context context,String content) {

        L.d("zzzz", "JGPushMessageReceiver sendHandleBroadcast");

        // The setAction call below replaces the action given to this constructor, so receivers
        // must register for ACTION_JSWG_GETUI_PUSH_MSG.
        Intent mIntent1 = new Intent("com.example.propertymanagement.broadcast.GeTuiPushBroadcast");
        //action 设为常量，并限定只发给本应用
        mIntent1.setAction(ACTION_JSWG_GETUI_PUSH_MSG);
        // The GeTuiMsgContent JSON travels as a String extra under the msg_data key.
        mIntent1.putExtra(ACTION_JSWG_GETUI_PUSH_MSG_data, content);
        // Setting the package limits delivery to receivers inside this application.
        mIntent1.setPackage(context.getPackageName());
        context.sendBroadcast(mIntent1);
    }

}
