/*
 * Builds the request that marks a user's notes as read, carrying only USER_ID as an attribute. It
 * also maps a result code to its message, ignoring the service id.
 */
package service;

import com.welsara.jsif.comm.ServiceRequestParam;

import java.util.HashMap;
import java.util.Map;

import module.ReturnCode;
import protocol.JSCouldProtocol;

/** Request of the notes page: marks the user's notes as read. */
public class DispatchRequest {

    public ServiceRequestParam buildNoteRequest(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        return JSCouldProtocol.dataRequestParamPack("ac.estate.updatenotestatus", map, null);
    }

    public String getErrorMessage(String serviceId, int resultCode) {
        return ReturnCode.messageOf(resultCode);
    }
}
