/*
 * Static helpers that read fields out of a push payload string. Each getter parses the payload
 * with PayLoadPrase and returns one value, or an empty string when the payload is empty.
 * getPushMsgType classifies the eventCode with the same table that GeTuiPushBroadcast.getMsgType
 * uses. parseVoipInfo instead splits an &-separated key=value string itself and fills a VoipInfo
 * through setInfo.
 */
package com.galsatix.propertymanagement.broadcast;

import com.galsatix.jspushlibrary.PayLoadPrase;

import entity.VoipInfo;

import java.util.Map;

import util.StringUtils;

public class JSPushMsgParse {
    private static final String TAG = "HTTP";

    /**
     * Returns the message type for the payload's eventCode; for example, OWNER_CALL_SEAT or
     * VISITOR_CALL_SEAT gives PERSON_SEAT. Null or unknown codes give OTHER_MESSAGE, and only an
     * empty payload gives an empty string.
     */
    public static String getPushMsgType(String pushMsg){
        if(StringUtils.isNotEmpty(pushMsg)){
            String eventCode;
            String msgType;
            Map<String, String> payLoadMap = PayLoadPrase.prasePayLoad(pushMsg);
            eventCode = payLoadMap.get("eventCode");
            switch (eventCode == null ? "" : eventCode) {
                //事件工单中心
                case "WORK_ORDER_CENTER_NOTIFY":
                    msgType =  "ORDER_MESSAGE";
                    break;
                //调度事件
                case "COMPLAINT_REPAIR_REPORT":
                    msgType =  "DISPATCH_MSG";
                    break;
                //保安VOIP语音呼叫
                case "MOBILE_SEAT_VOIP":
                    msgType =  "VOIP";
                    break;
                //巡更呼叫
                case "PATROL_POST_JSCC_CALL_EVENT_CODE":
                    msgType =  "PATROL_POST";
                    break;
                //保安岗坐席接听业主门口机/门禁
                case "OWNER_CALL_SEAT":
                case "VISITOR_CALL_SEAT":
                    msgType = "PERSON_SEAT";
                    break;
                //保安物品借还
                case "INEVENT":
                case "OUTEVENT":
                case "EQUIPEVENT":
                    msgType = "SENTORY_BOX_MSG";
                    break;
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
                    msgType = "TASK_MSG";
                    break;
                default:
                    msgType = "OTHER_MESSAGE";
                    break;
            }
            return msgType;
        }
        return "";
    }

    /**
     * Reads the payload's own msgType key, which GeTuiPushBroadcast forwards as salesMsgType; this
     * is not the type derived from eventCode.
     */
    public static String getSalesMsgType(String pushMsg){
        if(StringUtils.isNotEmpty(pushMsg)){
            Map<String, String> payLoadMap = PayLoadPrase.prasePayLoad(pushMsg);
            return payLoadMap.get("msgType");
        }
        return "";
    }

    /**
     * Returns the payload's orderId value, or an empty string for an empty payload.
     */
    public static String getOrderListType(String pushMsg){
        if(StringUtils.isNotEmpty(pushMsg)){
            Map<String, String> payLoadMap = PayLoadPrase.prasePayLoad(pushMsg);
            return payLoadMap.get("orderId");
        }
        return "";
    }
    /**
     * Returns the payload's projectNo value, or an empty string for an empty payload.
     */
    public static String getProjectNoType(String pushMsg){
        if(StringUtils.isNotEmpty(pushMsg)){
            Map<String, String> payLoadMap = PayLoadPrase.prasePayLoad(pushMsg);
            return payLoadMap.get("projectNo");
        }
        return "";
    }
    /**
     * Builds a VoipInfo from an &-separated key=value string; empty input returns an empty
     * VoipInfo. Pairs without '=' or with nothing after it are skipped, only the text between the
     * first and second '=' is used as the value, and a repeated key overwrites the earlier one.
     * For example, eventCode=X&mediaId=7&foo=1 sets eventCode X and mediaId 7 and ignores foo.
     */
    public static VoipInfo parseVoipInfo(String str){
        VoipInfo info = new VoipInfo();
        if(StringUtils.isNotEmpty(str)){
            String[] strs;
            if(str.contains("&")){
                strs = str.split("&");
            }else{
                strs = new String[1];
                strs[0] = str;
            }
            for(int i = 0;i<strs.length;i++){
                if(strs[i].contains("=")){
                    String[] strings = strs[i].split("=");
                    if(strings.length > 1){
                        setInfo(strings[0],strings[1],strs.length,info);
                    }
                }
            }
        }
        return info;
    }
    /**
     * Assigns the value to the VoipInfo field named by key. Each pass of the loop tests the same
     * key, so a known key is set on the first pass and breaks out, while an unknown key makes strs
     * passes that set nothing.
     */
    private static void setInfo(String key, String vlue, int strs,VoipInfo info ){
        for(int i = 0;i<strs;i++){
            if(StringUtils.isEquals(key,"eventCode")){
                info.setEventCode(vlue);
            }else if(StringUtils.isEquals(key,"mediaId")){
                info.setMediaId(vlue);
            }else if(StringUtils.isEquals(key,"equipId")){
                info.setEquipId(vlue);
            }else if(StringUtils.isEquals(key,"equipName")){
                info.setEquipName(vlue);
            }else if(StringUtils.isEquals(key,"equipNatId")){
                info.setEquipNatId(vlue);
            }else if(StringUtils.isEquals(key,"areaId")){
                info.setAreaId(vlue);
            }else if(StringUtils.isEquals(key,"visitorImageUrl")){
                info.setVisitorImageUrl(vlue);
            }else if(StringUtils.isEquals(key,"transactionId")){
                info.setTransactionId(vlue);
            }else if(StringUtils.isEquals(key,"isShow")){
                info.setIsShow(vlue);
            }else{
                continue;
            }
            break;
        }
    }
}
