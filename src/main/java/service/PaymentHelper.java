package service;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.TXDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.ParkPayFeeOrder;
import entity.SimilarVehicleInfo;
import module.ChargeManage;
import module.ReturnCode;
import module.ServiceID;
import protocol.JSCouldProtocol;
import util.ObjectUtils;
import util.StringUtils;

/**
 * The old app's parking charge requests (scan a code, charge by plate, similar vehicles, confirm
 * payment) and their replies, on the main version's ChargeManage, which sends the same services.
 */
public class PaymentHelper extends ChargeManage {

    /** An order for the car park code scanned (JSCSP_ORDER_SCANGENERATE). */
    public ServiceRequestParam buildScanOrderRequest(String qrKey, String orderType, String userId, String couponId) {
        return packScanCodePayFeeRequestParam(qrKey, orderType, userId, couponId);
    }

    /** An order for a plate (JSCSP_ORDER_CARNOGENERATE). */
    public ServiceRequestParam buildCarNoGenerateRequest(String parkCode, String carNo, String orderType,
                                                         String userId, String couponId) {
        return packCarNoPayFeeRequestParam(parkCode, carNo, orderType, userId, couponId);
    }

    /** An order for a similar vehicle chosen from the list: its card identifies it (JSCSP_ORDER_CARNOGENERATE). */
    public ServiceRequestParam buildPlateOrderRequest(byte cardType, String cardNo, String carNo, String orderType,
                                                      String parkCode, String ownerInfoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("parkCode", parkCode);
        map.put("carNo", carNo);
        map.put("cardNo", cardNo);
        map.put("cardType", cardType);
        map.put("ownerInfoId", ownerInfoId);
        map.put("orderType", orderType);
        return itemRequest(ServiceID.JSCSP_ORDER_CARNOGENERATE, map);
    }

    /** Vehicles in the car park whose plates look like carNo (JSCSP_BASE_SIMILARVEHICLE). */
    public ServiceRequestParam buildSimilarVehicleRequest(String userId, String userType, String parkId, String carNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userType", userType);
        map.put("parkId", parkId);
        map.put("carNo", carNo);
        return itemRequest("JSCSP_BASE_SIMILARVEHICLE", map);
    }

    /** The fee of the order was taken (ac.estate.affirmpay). */
    public ServiceRequestParam buildPayRequest(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("ORDER_NO", orderNo);
        return JSCouldProtocol.dataRequestParamPack(ServiceID.JSCSP_INFO_CHARGE_SUBMIT, map, null);
    }

    private static ServiceRequestParam itemRequest(String serviceId, Map<String, Object> map) {
        List<TXDataObject> items = new ArrayList<>();
        items.add(JSCouldProtocol.dataObjectPack("objID", null, map, null));
        return JSCouldProtocol.dataRequestParamPack(serviceId, null, items);
    }

    public void parseOrders(List<TXDataObject> items) {
        receiveParkPayFeeResponse(items);
    }

    public List<ParkPayFeeOrder> getOrders() {
        return getParkPayFeeOrderList();
    }

    /** Besides plate, entry time and photo, each vehicle carries its owner, card and card type. */
    public void parseSimilarVehicles(List<TXDataObject> items) {
        receiveQuerySimilarVehicle(items);
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> a = items.get(i).getAttributes();
            SimilarVehicleInfo vehicle = getSimilarVehicleInfoList().get(i);
            vehicle.setOwnerInfoId(ObjectUtils.nullStrToEmpty(a.get("ownerInfoId")));
            vehicle.setCardNo(ObjectUtils.nullStrToEmpty(a.get("cardNo")));
            vehicle.setEntityType(ObjectUtils.nullIntegerToDefault(a.get("entityType")));
        }
    }

    public List<SimilarVehicleInfo> getSimilarVehicles() {
        return getSimilarVehicleInfoList();
    }

    /** The confirm-payment reply: RESULT "0" is success. */
    public void parseResponse(ServiceResponseData response) {
        receiveChargeResult(response);
    }

    public String getPayResult() {
        return getmChargeResult();
    }

    /** ChargeManage's text for the service, else the common text of the code. */
    public String getErrorMessage(String serviceId, int resultCode) {
        String message = getErrorMsg(serviceId, resultCode);
        return StringUtils.isEmpty(message) ? ReturnCode.messageOf(resultCode) : message;
    }
}
