package protocol;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.TXDataObject;

import java.util.List;
import java.util.Map;

/**
 * Packs the old (jsif) cloud service requests: a request names its service and carries either
 * attributes or a list of data objects.
 */
public class JSCouldProtocol {

    public static ServiceRequestParam dataRequestParamPack(String serviceId, Map<String, Object> attributes,
                                                           List<TXDataObject> dataItems) {
        return new ServiceRequestParam(serviceId, attributes, dataItems);
    }

    public static TXDataObject dataObjectPack(String objectId, String objectType, Map<String, Object> attributes,
                                              List<TXDataObject> dataItems) {
        return new TXDataObject(objectId, objectType, attributes, dataItems);
    }
}
