/*
 * Receives the local push broadcast that carries a JSON message, unpacks its payload into
 * key/value pairs and routes it by event code. An offline-notice code becomes a local
 * force-offline broadcast. Call codes (voice, patrol, seat) start IntercomService or
 * PollingService, or relaunch the app when no task of its package is found. Other codes open
 * JWGMainActivity, but only when the message says it was opened by hand. parsePushMsg does the
 * routing, using getMsgType to classify the event code and isRun to check for a running task;
 * nothing is kept between broadcasts.
 */
package com.galsatix.propertymanagement.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galsatix.jspushlibrary.GeTuiMsgContent;
import com.galsatix.jspushlibrary.PayLoadPrase;
import com.galsatix.propertymanagement.activity.seats.SessionManager;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.service.IntercomService;
import com.galsatix.propertymanagement.service.PollingService;

import common.CommonEvent;
import common.PatrolBroadModel;
import common.SeatEventEntity;

import de.greenrobot.event.EventBus;

import java.util.Map;

import log.L;
import util.StringUtils;

public class GeTuiPushBroadcast extends BroadcastReceiver {
    private static final String TAG = "getui_test";
    private static final String IS_SHOW = "1";
    /**
     * Extra key under which the raw payload string is handed to JWGMainActivity.
     */
    private static final String PUSH_MSG = "PUSH_MSG";
    /**
     * Extra key for the derived message type, set on both the JWGMainActivity and PollingService
     * intents.
     */
    public static final String GETUI_PUSH_TYPE = "GETUI_PUSH_TYPE";
    /**
     * Event code that forces the user offline; it is compared ignoring case and checked before any
     * other routing.
     */
    private static final String JSESTATE_OFFLINE_NOTICE = "JSESTATE_OFFLINE_NOTICE";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the JSWG_GETUI_PUSH_MSG action is handled, matched ignoring case; the message JSON
        // travels in the msg_data extra.
        if(intent.getAction().equalsIgnoreCase("JSWG_GETUI_PUSH_MSG")){
            String pushMsg = intent.getStringExtra("msg_data");
            parsePushMsg(context,pushMsg);
        }
    }

    private void parsePushMsg(Context context,String pushMsg) {
        L.d("GETUI_PUSH welvifenLog","解析数据 -> pushMsg:"+pushMsg);
        // A null or empty message is dropped before any parsing.
        if (!StringUtils.isNotEmpty(pushMsg)) {
            return;
        }
        String title;
        String content;
        String payload;
        boolean isManualOpened = false;
        try {
            // fastjson maps the JSON into GeTuiMsgContent; a parse exception or a null result ends
            // handling, so the fields below are only ever taken from a parsed message.
            GeTuiMsgContent msgContent = JSON.parseObject(pushMsg,new TypeReference<GeTuiMsgContent>(){});
            if(msgContent==null){
                return;
            }
            title = msgContent.getTitle();
            content = msgContent.getContent();
            payload = msgContent.getPayload();
            isManualOpened = msgContent.isManualOpened();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        L.d("GETUI_PUSH welvifenLog","解析数据 -> payload:"+payload+" ; title: "+title+
                " ; content: "+content);

        if (StringUtils.isEmpty(title)) {
        }
        if (StringUtils.isEmpty(content)) {
        }
        String eventCode;
        String msgType;
        // PayLoadPrase splits the payload into a key/value map; eventCode, the call details and
        // the order fields below are all read from this one map.
        Map<String, String> payLoadMap = PayLoadPrase.prasePayLoad(payload);
        eventCode = payLoadMap.get("eventCode");
        L.d("GETUI_PUSH welvifenLog","解析数据 -> eventCode = "+eventCode);
        // The force-offline check runs before classification, so this code never reaches
        // getMsgType and starts no service.
        if (JSESTATE_OFFLINE_NOTICE.equalsIgnoreCase(eventCode)) {//强制下线
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.galsatix.jslife.forceoffline"));
            return;
        }
        msgType = getMsgType(eventCode);
        // Call messages (VOIP, PATROL_POST, PERSON_SEAT) need the app running. If isRun finds no
        // task of the package, only the launch intent is started and the call is not passed to a
        // service here. For example, a MOBILE_SEAT_VOIP push with no app task launches the app and
        // stops.
        if(!isRun(context)&&(StringUtils.isEquals(msgType, "VOIP")||StringUtils.isEquals(msgType,"PATROL_POST")||
                StringUtils.isEquals(msgType,"PERSON_SEAT"))){
            /**
             * 进程被杀，且为语音和巡更呼叫时发送
             */
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.galsatix.propertymanagement");
            context.startActivity(intent);
            L.d(TAG,"捷服务离线，已开启启动应用指令...-> ");
        }else if ((StringUtils.isEquals(msgType, "VOIP")||StringUtils.isEquals(msgType, "PATROL_POST")||
                StringUtils.isEquals(msgType,"PERSON_SEAT"))&&SessionManager.Companion.getInstance().isAnswering()) {
            // A call that arrives while SessionManager reports an answer in progress is dropped
            // without starting any service, leaving the current call alone.
            L.d("zzzz", "捷服务正在呼叫中...-> ");
            return;
        } else {
            L.d("zzzz", "解析推送数据...-> ");
            L.d("GETUI_PUSH welvifenLog","解析数据 -> eventCode = "+eventCode+
                    ",msgType = "+msgType);
            // VOIP posts a VOIP_PUSH event on EventBus first, then starts IntercomService in seat
            // mode with the PLAY control.
            if (StringUtils.isEquals(msgType, "VOIP")) {
                Intent mIntent = new Intent();
                EventBus.getDefault().post(new CommonEvent("VOIP_PUSH"));
                mIntent.setClass(context, IntercomService.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("type", IntercomService.IntercomType.SEAT);
                mBundle.putSerializable("action", IntercomService.Control.PLAY);
                mIntent.putExtras(mBundle);
                context.startService(mIntent);
            } else if (StringUtils.isEquals(msgType, "PATROL_POST")) {    /**巡更呼叫*/

                // For a patrol call, eventId, jsccVoipId and seatUserName from the payload go into
                // a serializable PatrolBroadModel. That model is passed to IntercomService in
                // patrol mode; a missing key leaves its field as the map returned it.
                String eventId = payLoadMap.get("eventId");
                String jsccVoipId = payLoadMap.get("jsccVoipId");
                String seatUserName = payLoadMap.get("seatUserName");
                PatrolBroadModel patrolBroadModel = new PatrolBroadModel(eventId, jsccVoipId, seatUserName);
                Intent mIntent = new Intent();
                mIntent.setClass(context, IntercomService.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("type", IntercomService.IntercomType.PATROL);
                mBundle.putSerializable("action", IntercomService.Control.PLAY);
                mBundle.putSerializable("patrolBroadModel", patrolBroadModel);
                mIntent.putExtras(mBundle);
                context.startService(mIntent);
            }else if(StringUtils.isEquals(msgType,"PERSON_SEAT")){
                Intent mIntent = new Intent();
                SeatEventEntity personSeatModel = PayLoadPrase.parsePersonSeatModel(payLoadMap);
                mIntent.setClass(context, PollingService.class);
                mIntent.putExtra("type", PollingService.Companion.getPERSON_SEAT());
                mIntent.putExtra(GETUI_PUSH_TYPE,"PERSON_SEAT");
                mIntent.putExtra("personSeatModel",personSeatModel);
                context.startService(mIntent);
            }else if(isManualOpened){
                String salesMsgType = payLoadMap.get("msgType");
                String orderId = payLoadMap.get("orderId");
                String projectNo = payLoadMap.get("projectNo");
                Intent mIntent = new Intent();
                //添加事件
                if (StringUtils.isEquals(msgType, "OTHER_MESSAGE")) {
                    // Only OTHER_MESSAGE also posts REFRESH_MSG on EventBus, before the screen is
                    // opened.
                    EventBus.getDefault().post(new CommonEvent("REFRESH_MSG"));
                }
                L.d("GETUI_PUSH welvifenLog","final msgType === "+msgType+",orderId = "+orderId+
                        ",projectNo = "+projectNo);
                // NEW_TASK is required because startActivity is called with a receiver's Context
                // rather than an Activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra(GETUI_PUSH_TYPE, msgType);
                mIntent.putExtra(PUSH_MSG, payload);
                // Optional payload fields are copied only when non-empty, so JWGMainActivity finds
                // them absent rather than empty.
                if(StringUtils.isNotEmpty(salesMsgType)){
                    mIntent.putExtra("salesMsgType",salesMsgType);
                }
                if(StringUtils.isNotEmpty(orderId)){
                    mIntent.putExtra("orderId",orderId);
                }
                if(StringUtils.isNotEmpty(projectNo)){
                    mIntent.putExtra("projectNo",projectNo);
                }
                mIntent.setClass(context, JWGMainActivity.class);
                context.startActivity(mIntent);
            }
        }
    }

    /**
     * Maps an event code to the internal message type. A null code is treated as empty and, like
     * any unknown code, yields OTHER_MESSAGE. The table mirrors JSPushMsgParse.getPushMsgType, so
     * a new code has to be added to both to be classified the same way.
     */
    private String getMsgType(String eventCode) {
        switch (eventCode == null ? "" : eventCode) {
            //事件工单中心
            case "WORK_ORDER_CENTER_NOTIFY":
                return  "ORDER_MESSAGE";
            //调度事件
            case "COMPLAINT_REPAIR_REPORT":
                return  "DISPATCH_MSG";
            //保安VOIP语音呼叫
            case "MOBILE_SEAT_VOIP":
                return  "VOIP";
            //巡更呼叫
            case "PATROL_POST_JSCC_CALL_EVENT_CODE":
                return  "PATROL_POST";
            //保安岗坐席接听业主门口机/门禁
            case "OWNER_CALL_SEAT":
            case "VISITOR_CALL_SEAT":
                return "PERSON_SEAT";
            //保安物品借还
            case "INEVENT":
            case "OUTEVENT":
            case "EQUIPEVENT":
                return "SENTORY_BOX_MSG";
            //保安任务派发事件
            case "REPAIR_REPORT":/*报事申请*/
            case "REPAIR_DIAPATCH_SUCC":/*报事派工成功*/
            case "REPAIR_DIAPATCH_WORKING":/*报事派工中*/
            case "REPAIR_ACCOMPLISH_TASKS":/*报事维修*/
            case "REPAIR_ACCOMPLISH_TASKS_USER":/*单独的报事维修事件*/
            case "COMPLAINT_REPORT":/*投诉申请*/
            case "COMPLAINT_DIAPATCH_SUCC":/*投诉派工成功*/
            case "COMPLAINT_DIAPATCH_WORKING":/*投诉派工中*/
            case "COMPLAINT_REPAIR_DIAPATCH_WORK":  /**投诉报事维修派工*/
            case "COMPLAINT_REPAIR_ACCOMPLISH_TASKS": /**投诉报事维修事件*/
            case "COMPLAINT_ACCOMPLISH_TASKS":/*投诉跟进*/
            case "COMPLAINT_ACCOMPLISH_TASKS_USER":/*单独的投诉跟进事件*/
            case "COMPLAINT_REPAIR_REFUSE_TASKS"://报事维修拒绝提醒
                return "TASK_MSG";
            default:
                return "OTHER_MESSAGE";
        }
    }

    /**
     * Scans up to 100 running tasks returned by ActivityManager and reports true when a task's top
     * or base activity belongs to this package; the first match ends the scan. The package name is
     * fixed here rather than read from the Context.
     */
    private boolean isRun(Context c) {
        boolean isAppRunning = false;
        String MY_PKG_NAME = "com.galsatix.propertymanagement";

        ActivityManager mActivityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo info : mActivityManager.getRunningTasks(100)) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                Log.i("ActivityService isRun()", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
                break;
            }
        }
        Log.i("ActivityService isRun()", "com.ad 程序  ...isAppRunning......" + isAppRunning);
        return isAppRunning;
    }
}
