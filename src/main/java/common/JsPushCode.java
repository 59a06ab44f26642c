/*
 * Lists push message type codes as interface constants, and each value equals its field name. The
 * codes are grouped into call notifications, alarm notices, repair dispatch states, complaint and
 * repair-center states, and work-order dispatch. Callers compare an incoming code against these
 * strings, so changing a value breaks matching with whatever sends it.
 */
package common;

/**
 * Interface fields are implicitly public, static and final, so the members below need no
 * modifiers.
 */
public interface JsPushCode {

    /**求助中心被叫**/
    String OWNER_CALL_SEAT="OWNER_CALL_SEAT";

    /**座席被叫**/
    String MOBILE_SEAT_VOIP="MOBILE_SEAT_VOIP";

    /** 访客呼叫呼叫座席 **/
    String VISITOR_CALL_SEAT="VISITOR_CALL_SEAT";

    /**进报事报修告警告知**/
    String INEVENT="INEVENT";
    /**呼出告警告知**/
    String OUTEVENT="OUTEVENT";
    /**设备故障告警告知**/
    String EQUIPEVENT="EQUIPEVENT";
    /**巡更点巡更人员呼叫**/
    String PATROL_POST_JSCC_CALL_EVENT_CODE="PATROL_POST_JSCC_CALL_EVENT_CODE";


    /***报修派工消息***/
    /**报修派工成功**/
    String REPAIR_DIAPATCH_SUCC="REPAIR_DIAPATCH_SUCC";
    /**报修派工处理中**/
    String REPAIR_DIAPATCH_WORKING="REPAIR_DIAPATCH_WORKING";
    /**报修待完成任务**/
    String REPAIR_ACCOMPLISH_TASKS="REPAIR_ACCOMPLISH_TASKS";
    /**报修待完成（业主）**/
    String REPAIR_ACCOMPLISH_TASKS_USER="REPAIR_ACCOMPLISH_TASKS_USER";
    /**报修已经上报**/
    String REPAIR_REPORT="REPAIR_REPORT";

    /***投诉的MQ消息推送***/
    /**投诉派工成功**/
    String COMPLAINT_DIAPATCH_SUCC="COMPLAINT_DIAPATCH_SUCC";
    /**投诉派工处理中**/
    String COMPLAINT_DIAPATCH_WORKING="COMPLAINT_DIAPATCH_WORKING";
    /**投诉待完成任务**/
    String COMPLAINT_ACCOMPLISH_TASKS="COMPLAINT_ACCOMPLISH_TASKS";
    /**投诉待完成（业主）**/
    String COMPLAINT_ACCOMPLISH_TASKS_USER="COMPLAINT_ACCOMPLISH_TASKS_USER";
    /**投诉上报 包括投诉和转交工单 (推送给维修中心UI)**/
    String COMPLAINT_REPAIR_REPORT="COMPLAINT_REPAIR_REPORT";
    /**投诉维修--拒绝任务 (推送给指定维修中心人员)**/
    String COMPLAINT_REPAIR_REFUSE_TASKS="COMPLAINT_REPAIR_REFUSE_TASKS";
    /**投诉维修----待派工 (推送给指定维修中心人员)**/
    String COMPLAINT_REPAIR_DIAPATCH_WORK="COMPLAINT_REPAIR_DIAPATCH_WORK";
    /**投诉维修----待完成 (推送给指定维修中心人员)**/
    String COMPLAINT_REPAIR_ACCOMPLISH_TASKS="COMPLAINT_REPAIR_ACCOMPLISH_TASKS";
    /**投诉 投诉上报 (推送给指定投诉中心人员)**/
    String COMPLAINT_REPORT="COMPLAINT_REPORT";
    /**工单派单推送**/
    String WORK_ORDER_CENTER_NOTIFY="WORK_ORDER_CENTER_NOTIFY";
}
