/*
 * Builds the report service requests and keeps the last parsed replies for the caller. The list
 * query and its parsing go through DispatchRequest's shared helpers, and parseTaskList also stores
 * the counts that getTotalNumberInfo returns. createReportRequest packs the report's fields as
 * attributes and its pictures as data objects. parseResponse keeps the created records for
 * getResultList, so each getter returns what the most recent parse stored.
 */
package request;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.TXDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.ReportInfo;
import entity.TaskInfo;
import entity.TotalNumberInfo;
import enums.TaskStatus;
import enums.TaskType;
import module.ReturnCode;
import protocol.JSCouldProtocol;
import util.ObjectUtils;

/** Builds the report (incident) service requests of the old app and parses their replies. */
public class ReportRequest {
    /**
     * Both start empty rather than null, so the getters return empty values before any parse.
     */
    private TotalNumberInfo totalNumberInfo = new TotalNumberInfo();
    private List<ReportInfo> resultList = new ArrayList<>();

    /** The reports the user has sent. */
    public ServiceRequestParam buildReportQuery(String userId, String areaId, int pageIndex, int pageSize,
                                                TaskType type, TaskStatus status, String lastUpdateTime) {
        return DispatchRequest.listQuery("ac.estate.queryreportlist", userId, areaId, pageIndex, pageSize, type,
                status, lastUpdateTime);
    }

    public ArrayList<TaskInfo> parseTaskList(ServiceResponseData response) {
        // The counts come from the reply's attributes and the tasks from its data objects; the
        // counts are stored and the tasks are returned.
        totalNumberInfo = DispatchRequest.counts(response.getAttributes());
        return DispatchRequest.tasks(response.getDataItems());
    }

    public TotalNumberInfo getTotalNumberInfo() {
        return totalNumberInfo;
    }

    /** Sends a report; its pictures are announced by index and size and uploaded afterwards. */
    public ServiceRequestParam createReportRequest(String areaId, String userId, ReportInfo report) {
        Map<String, Object> map = new HashMap<>();
        map.put("AREA_ID", areaId);
        map.put("USER_ID", userId);
        map.put("CONTENT", report.getContent());
        map.put("TYPE_CODE", report.getType_code());
        map.put("BOOKING_TIME", report.getBooking_time());
        // The pictures travel as data objects, while the text fields are attributes of the same
        // request.
        return JSCouldProtocol.dataRequestParamPack("ac.estate.reportinfo", map,
                DispatchRequest.pictures(report.getServicePicList()));
    }

    /** Keeps the created records (each row's RECORD_ID) for getResultList. */
    public void parseResponse(ServiceResponseData response) {
        // A new list is made each time, so a list returned earlier by getResultList keeps the
        // previous reply's records.
        resultList = new ArrayList<>();
        for (TXDataObject item : response.getDataItems()) {
            ReportInfo report = new ReportInfo();
            // Only the record id is filled in; the other ReportInfo fields keep their defaults.
            report.setRecord_id(ObjectUtils.nullStrToEmpty(item.getAttributes().get("RECORD_ID")));
            resultList.add(report);
        }
    }

    public List<ReportInfo> getResultList() {
        return resultList;
    }

    /**
     * serviceId is ignored; the text depends only on resultCode.
     */
    public String getErrorMessage(String serviceId, int resultCode) {
        return ReturnCode.messageOf(resultCode);
    }
}
