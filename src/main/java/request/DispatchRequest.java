package request;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.TXDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.ServicePic;
import entity.TaskInfo;
import entity.TaskTraceInfo;
import entity.TotalNumberInfo;
import entity.UnreadNotesAccountInfo;
import enums.TaskStatus;
import enums.TaskType;
import module.ReturnCode;
import protocol.JSCouldProtocol;
import util.ObjectUtils;

/**
 * Builds the task (dispatch) service requests of the old app and parses their replies. A task is
 * one data object: its attributes hold the task, its data items the trace entries.
 */
public class DispatchRequest {
    private TotalNumberInfo totalNumberInfo = new TotalNumberInfo();
    private TaskInfo lastResult;
    private final List<Object> resultList = new ArrayList<>();

    /** Tasks the administrator has dispatched. */
    public ServiceRequestParam buildAdministratorQuery(String userId, String areaId, int pageIndex, int pageSize,
                                                       TaskType type, TaskStatus status, String lastUpdateTime) {
        return listQuery("ac.estate.queryreportlistbydispatch", userId, areaId, pageIndex, pageSize, type, status,
                lastUpdateTime);
    }

    /** Tasks dispatched to the operator. */
    public ServiceRequestParam buildOperatorQuery(String userId, String areaId, int pageIndex, int pageSize,
                                                  TaskType type, TaskStatus status, String lastUpdateTime) {
        return listQuery("ac.estate.dispatchqueryreportlist", userId, areaId, pageIndex, pageSize, type, status,
                lastUpdateTime);
    }

    public ArrayList<TaskInfo> parseTaskList(ServiceResponseData response) {
        totalNumberInfo = counts(response.getAttributes());
        return tasks(response.getDataItems());
    }

    public TotalNumberInfo getTotalNumberInfo() {
        return totalNumberInfo;
    }

    public ServiceRequestParam createTaskDetailRequest(String userId, String areaId, String recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("AREA_ID", areaId);
        map.put("RECORD_ID", recordId);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.queryreportdetail", map, null);
    }

    /** The task detail, which carries the trace list. */
    public ServiceRequestParam buildTraceRequest(String userId, String areaId, String recordId) {
        return createTaskDetailRequest(userId, areaId, recordId);
    }

    public TaskInfo parseTaskDetail(ServiceResponseData response) {
        return task(response.getAttributes(), response.getDataItems());
    }

    public TaskInfo parseTaskInfo(ServiceResponseData response) {
        return parseTaskDetail(response);
    }

    public ServiceRequestParam buildCompleteRequest(String areaId, String taskId, String content,
                                                    List<ServicePic> pictures) {
        Map<String, Object> map = new HashMap<>();
        map.put("AREA_ID", areaId);
        map.put("TASK_ID", taskId);
        map.put("CONTENT", content);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.completebill", map, pictures(pictures));
    }

    /** Rejects the task, or marks its result unsatisfactory: either way it is dispatched afresh. */
    public ServiceRequestParam buildTaskRequest(String userId, String areaId, String taskId, String content,
                                                List<ServicePic> pictures) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("AREA_ID", areaId);
        map.put("TASK_ID", taskId);
        map.put("CONTENT", content);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.afreshassignbill", map, pictures(pictures));
    }

    public ServiceRequestParam buildEvaluateRequest(String areaId, String recordId, String satisfaction, float score) {
        Map<String, Object> map = new HashMap<>();
        map.put("AREA_ID", areaId);
        map.put("RECORD_ID", recordId);
        map.put("SATISFACTION", satisfaction);
        map.put("SCORE", score);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.billappraise", map, null);
    }

    /** Keeps the record a complete / appraise / afresh-assign reply names, for getLastResult. */
    public void parseAppraise(ServiceResponseData response) {
        lastResult = new TaskInfo();
        lastResult.setRecordId(ObjectUtils.nullStrToEmpty(response.getAttributes().get("RECORD_ID")));
    }

    public void parseComplete(ServiceResponseData response) {
        parseAppraise(response);
    }

    public TaskInfo getLastResult() {
        return lastResult;
    }

    /** The home page's counts of the user's unhandled bills, dispatches and notes. */
    public ServiceRequestParam buildQueryAmountRequest(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.queryamount", map, null);
    }

    /** Parses a count reply into getResultList: one UnreadNotesAccountInfo. */
    public void parseResponse(ServiceResponseData response) {
        Map<String, Object> a = response.getAttributes();
        UnreadNotesAccountInfo info = new UnreadNotesAccountInfo();
        info.setBillNoDeal(ObjectUtils.nullIntegerToDefault(a.get("BILL_NO_DEAL")));
        info.setDispatchNoDeal(ObjectUtils.nullIntegerToDefault(a.get("DISPATCH_NO_DEAL")));
        info.setNoteNoDeal(ObjectUtils.nullIntegerToDefault(a.get("NOTE_NO_DEAL")));
        resultList.clear();
        resultList.add(info);
    }

    public List<Object> getResultList() {
        return resultList;
    }

    public String getErrorMessage(String serviceId, int resultCode) {
        return ReturnCode.messageOf(resultCode);
    }

    public String getErrorText(String serviceId, int resultCode) {
        return ReturnCode.messageOf(resultCode);
    }

    static ServiceRequestParam listQuery(String serviceId, String userId, String areaId, int pageIndex, int pageSize,
                                         TaskType type, TaskStatus status, String lastUpdateTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("AREA_ID", areaId);
        map.put("PAGE_INDEX", pageIndex);
        map.put("PAGE_SIZE", pageSize);
        map.put("TYPE", type.name().toUpperCase());
        map.put("STATUS", status.name().toUpperCase());
        map.put("LAST_UPDATE_TIME", lastUpdateTime);
        return JSCouldProtocol.dataRequestParamPack(serviceId, map, null);
    }

    static List<TXDataObject> pictures(List<ServicePic> pictures) {
        List<TXDataObject> items = new ArrayList<>();
        if (pictures != null) {
            for (ServicePic picture : pictures) {
                Map<String, Object> map = new HashMap<>();
                map.put("PIC_INDEX", picture.getPicIndex());
                map.put("FILE_SIZE", picture.getFileSize());
                items.add(JSCouldProtocol.dataObjectPack("PIC", null, map, null));
            }
        }
        return items;
    }

    static TotalNumberInfo counts(Map<String, Object> map) {
        TotalNumberInfo info = new TotalNumberInfo();
        info.setRepair(ObjectUtils.nullIntegerToDefault(map.get("REPAIR")));
        info.setPatrol(ObjectUtils.nullIntegerToDefault(map.get("PATROL")));
        info.setAdvise(ObjectUtils.nullIntegerToDefault(map.get("ADVISE")));
        info.setOthers(ObjectUtils.nullIntegerToDefault(map.get("OTHERS")));
        info.setUnDeal(ObjectUtils.nullIntegerToDefault(map.get("UN_DEAL")));
        info.setDealing(ObjectUtils.nullIntegerToDefault(map.get("DEALING")));
        info.setWait_appraise(ObjectUtils.nullIntegerToDefault(map.get("WAIT_APPRAISE")));
        return info;
    }

    static ArrayList<TaskInfo> tasks(List<TXDataObject> items) {
        ArrayList<TaskInfo> list = new ArrayList<>();
        for (TXDataObject item : items) {
            list.add(task(item.getAttributes(), item.getDataItems()));
        }
        return list;
    }

    private static TaskInfo task(Map<String, Object> a, List<TXDataObject> traces) {
        TaskInfo t = new TaskInfo();
        t.setRecordId(text(a, "RECORD_ID"));
        t.setReportCode(text(a, "REPORT_CODE"));
        t.setType(named(TaskType.values(), text(a, "TYPE")));
        t.setStatus(named(TaskStatus.values(), text(a, "STATUS")));
        t.setContent(text(a, "CONTENT"));
        t.setCreateTime(text(a, "CREATE_TIME"));
        t.setPersonName(text(a, "PERSON_NAME"));
        t.setPersonTel(text(a, "PERSON_TEL"));
        t.setPhotoUrls(text(a, "PHOTO_URLS").split(","));
        t.setDurationTime(text(a, "DURATION_TIME"));
        t.setQueryTimestamp(text(a, "QUERY_TIMESTAMP"));
        t.setEvaluation(text(a, "EVALUATION"));
        t.setEvaluationTime(text(a, "EVALUATION_TIME"));
        t.setEvaluationLevel(text(a, "EVALUATION_LEVEL"));
        ArrayList<TaskTraceInfo> traceList = new ArrayList<>();
        if (traces != null) {
            for (TXDataObject item : traces) {
                Map<String, Object> m = item.getAttributes();
                TaskTraceInfo trace = new TaskTraceInfo();
                trace.setTaskId(text(m, "TASK_ID"));
                trace.setTaskCode(text(m, "TASK_CODE"));
                trace.setTaskStatus(text(m, "TASK_STATUS"));
                trace.setCreateTime(text(m, "CREATE_TIME"));
                trace.setDispatchPersonName(text(m, "DISPATCH_PERSON_NAME"));
                trace.setDipatchMemo(text(m, "DISPATCH_MEMO"));
                trace.setReceiveUserCode(text(m, "RECEIVE_USER_CODE"));
                trace.setReceiveUserName(text(m, "RECEIVE_USER_NAME"));
                trace.setReceiveUserPhone(text(m, "RECEIVE_USER_PHONE"));
                trace.setReceiveTime(text(m, "RECEIVE_TIME"));
                trace.setCompleteTime(text(m, "COMPLETE_TIME"));
                trace.setCompleteContent(text(m, "COMPLETE_CONTENT"));
                trace.setTaskPhotoUrls(text(m, "TASK_PHOTO_URLS").split(","));
                trace.setRejectTime(text(m, "REJECT_TIME"));
                trace.setRejectContent(text(m, "REJECT_CONTENT"));
                trace.setTaskRejectPhotoUrls(text(m, "TASK_REJECT_PHOTO_URLS").split(","));
                traceList.add(trace);
            }
        }
        t.setTaskTraceList(traceList);
        return t;
    }

    private static String text(Map<String, Object> map, String key) {
        return ObjectUtils.nullStrToEmpty(map.get(key));
    }

    /** The constant whose name matches value, ignoring case; null when none does. */
    private static <E extends Enum<E>> E named(E[] values, String value) {
        for (E e : values) {
            if (e.name().equalsIgnoreCase(value)) return e;
        }
        return null;
    }
}
