/*
 * Runs the owner and visitor search. A search first builds a request for the
 * "ac.estate.infosearch" service from the area id, the search type and the keyword. The caller
 * sends it and passes the reply to parseResponse. CheckManage's receiveInfoSearch then fills its
 * list, which getResultList hands back. Reading the list before parsing a reply returns whatever
 * CheckManage holds at that time.
 */
package helper;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import entity.OwnerAndVisitorInfo;
import module.CheckManage;
import module.ReturnCode;
import protocol.JSCouldProtocol;

/** Owner and visitor search (by plate, room or name); the reply is parsed by CheckManage. */
public class SearchHelper extends CheckManage {

    /** searchType is CAR_NO, ROOM_NO or P_NAME. */
    public ServiceRequestParam buildSearchRequest(String areaId, String searchType, String keyword) {
        // The map keys are the service's parameter names and must be spelled exactly as here.
        Map<String, Object> map = new HashMap<>();
        map.put("AREA_ID", areaId);
        map.put("SEARCH_TYPE", searchType);
        map.put("SEARCH_CONTENT", keyword);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.infosearch", map, null);
    }

    public void parseResponse(ServiceResponseData response) {
        receiveInfoSearch(response);
    }

    public ArrayList<OwnerAndVisitorInfo> getResultList() {
        return getMlist();
    }

    /**
     * serviceId is not consulted; the message depends on resultCode alone.
     */
    public String getErrorMessage(String serviceId, int resultCode) {
        return ReturnCode.messageOf(resultCode);
    }
}
