/*
 * Builds the jsif requests of the dispatch flow and reads their replies. buildQueryUserListRequest
 * asks for the staff of an area, and parseDispatchUsers turns the reply's data objects into
 * DispatchPerson entries. buildDispatchRequest sends a record to a chosen person with a memo. Both
 * requests carry their values as attributes and have no data objects. The class holds no state, so
 * one instance can serve any number of calls.
 */
package request;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.TXDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import entity.DispatchPerson;
import module.ReturnCode;
import protocol.JSCouldProtocol;
import util.ObjectUtils;

/** Requests of the dispatch screen: the staff a task can go to, and dispatching it. */
public class DispatchRequester {

    public ServiceRequestParam buildQueryUserListRequest(String userId, String areaId) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("AREA_ID", areaId);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.diapatchqueryuserlist", map, null);
    }

    public ArrayList<DispatchPerson> parseDispatchUsers(ServiceResponseData response) {
        ArrayList<DispatchPerson> persons = new ArrayList<>();
        // Each data object becomes one person, in the reply's order; an empty item list gives an
        // empty result.
        for (TXDataObject item : response.getDataItems()) {
            Map<String, Object> m = item.getAttributes();
            DispatchPerson person = new DispatchPerson();
            person.setPersonId(ObjectUtils.nullStrToEmpty(m.get("PERSON_ID")));
            person.setPersonName(ObjectUtils.nullStrToEmpty(m.get("PERSON_NAME")));
            person.setPhotoUrl(ObjectUtils.nullStrToEmpty(m.get("PHOTO_URL")));
            persons.add(person);
        }
        return persons;
    }

    public ServiceRequestParam buildDispatchRequest(String userId, String areaId, String recordId, String personId,
                                                    String memo) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        map.put("AREA_ID", areaId);
        map.put("RECORD_ID", recordId);
        map.put("PERSON_ID", personId);
        // HashMap accepts null values, so a null memo is sent as a null attribute.
        map.put("MEMO", memo);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.dispatchreport", map, null);
    }

    /**
     * serviceId is not used: the message depends only on the result code.
     */
    public String getErrorMessage(String serviceId, int resultCode) {
        return ReturnCode.messageOf(resultCode);
    }
}
