/*
 * Builds request parameters for the parking-fee services (scan-code order, plate-number order, fee
 * submit, and auth-code pay with its query and cancel) and parses the matching responses into
 * fields that callers read back through getters. Every pack method returns a ServiceRequestParam
 * built by JSCouldProtocol. The two order packs wrap their attributes in one data object, while
 * the others pass a flat attribute map. Each receive method overwrites its field, so it must run
 * before the matching getter, which otherwise returns null or the initial value. getErrorMsg turns
 * a service id and a return code into a Chinese message.
 */
package module;

import androidx.collection.ArrayMap;

import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.TXDataObject;

import entity.ParkPayFeeOrder;
import entity.SimilarVehicleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protocol.JSCouldProtocol;

import util.ObjectUtils;

public class ChargeManage {
    public static final String JWGXJ = "JWGXJ";
    public static final String YLPOS = "YLPOS";
    /**
     * Null until receiveQueryWeixinPayResult sets it from ORDER_STATUS.
     */
    private String weixinPayOrderStatus;
    /**
     * Starts as "1" and is replaced by receiveChargeResult with the response's RESULT attribute.
     */
    private String mChargeResult = "1";
    /**
     * Null until receiveParkPayFeeResponse runs; each call builds a new list, so a list fetched
     * earlier keeps its old contents.
     */
    private List<ParkPayFeeOrder> parkPayFeeOrderList;//车牌停缴费/扫码停缴费返回的信息
    /**
     * Null until receiveQuerySimilarVehicle runs, and replaced by a new list on each call.
     */
    private List<SimilarVehicleInfo> similarVehicleInfoList;//相似车辆返回的信息

    public String getWeixinPayOrderStatus() {
        return weixinPayOrderStatus;
    }

    public void setWeixinPayOrderStatus(String weixinPayOrderStatus) {
        this.weixinPayOrderStatus = weixinPayOrderStatus;
    }

    public String getmChargeResult() {
        return mChargeResult;
    }

    public void setmChargeResult(String mChargeResult) {
        this.mChargeResult = mChargeResult;
    }

    public List<ParkPayFeeOrder> getParkPayFeeOrderList() {
        return parkPayFeeOrderList;
    }

    public void setParkPayFeeOrderList(List<ParkPayFeeOrder> parkPayFeeOrderList) {
        this.parkPayFeeOrderList = parkPayFeeOrderList;
    }

    public List<SimilarVehicleInfo> getSimilarVehicleInfoList() {
        return similarVehicleInfoList;
    }

    public void setSimilarVehicleInfoList(List<SimilarVehicleInfo> similarVehicleInfoList) {
        this.similarVehicleInfoList = similarVehicleInfoList;
    }


    //获取扫码停缴费请求数据
    public ServiceRequestParam packScanCodePayFeeRequestParam(String QRKey, String orderType,
                                                              String userId, String couponId) {
        // HashMap accepts null values, so a missing argument such as couponId is sent as a null
        // attribute rather than left out.
        Map<String, Object> map = new HashMap<>();
        map.put("QRKey", QRKey);
        map.put("orderType", orderType);
        map.put("userId", userId);
        map.put("couponId", couponId);
        // The attributes go into a single data object with id "objID"; the top-level attribute map
        // stays null.
        TXDataObject dataObject = JSCouldProtocol.dataObjectPack("objID", null, map, null);
        List<TXDataObject> list = new ArrayList<>();
        list.add(dataObject);
        // The literal equals ServiceID.JSCSP_ORDER_SCANGENERATE, which is the case getErrorMsg
        // uses to route this service's return codes.
        return JSCouldProtocol.dataRequestParamPack("JSCSP_ORDER_SCANGENERATE", null, list);
    }

    //接受车牌停、扫码停缴费返回的信息
    public void receiveParkPayFeeResponse(List<TXDataObject> list) {
        // A new list on every call; a null argument throws NullPointerException at the loop, after
        // the old list has already been dropped.
        parkPayFeeOrderList = new ArrayList<>();
        for (TXDataObject txDataObject : list) {
            Map<String, Object> map = txDataObject.getAttributes();
            ParkPayFeeOrder parkPayFeeOrder = new ParkPayFeeOrder();
            // Each key is read and passed through ObjectUtils.nullStrToEmpty, and the list keeps
            // the response's order.
            parkPayFeeOrder.setOrderNo(ObjectUtils.nullStrToEmpty(map.get("orderNo")));
            parkPayFeeOrder.setBusinesserCode(ObjectUtils.nullStrToEmpty(map.get("businesserCode")));
            parkPayFeeOrder.setMerGID(ObjectUtils.nullStrToEmpty(map.get("merGID")));
            parkPayFeeOrder.setGoodName(ObjectUtils.nullStrToEmpty(map.get("goodName")));
            parkPayFeeOrder.setParkCode(ObjectUtils.nullStrToEmpty(map.get("parkCode")));
            parkPayFeeOrder.setParkName(ObjectUtils.nullStrToEmpty(map.get("parkName")));
            parkPayFeeOrder.setCardNo(ObjectUtils.nullStrToEmpty(map.get("cardNo")));
            parkPayFeeOrder.setCarNo(ObjectUtils.nullStrToEmpty(map.get("carNo")));
            parkPayFeeOrder.setStartTime(ObjectUtils.nullStrToEmpty(map.get("startTime")));
            parkPayFeeOrder.setServiceTime(ObjectUtils.nullStrToEmpty(map.get("serviceTime")));
            parkPayFeeOrder.setCreateTime(ObjectUtils.nullStrToEmpty(map.get("createTime")));
            parkPayFeeOrder.setEndTime(ObjectUtils.nullStrToEmpty(map.get("endTime")));
            parkPayFeeOrder.setServiceFee(ObjectUtils.nullStrToEmpty(map.get("serviceFee")));
            parkPayFeeOrder.setDeductFee(ObjectUtils.nullStrToEmpty(map.get("deductFee")));
            parkPayFeeOrder.setDiscountFee(ObjectUtils.nullStrToEmpty(map.get("discountFee")));
            parkPayFeeOrder.setTransportFee(ObjectUtils.nullStrToEmpty(map.get("transportFee")));
            parkPayFeeOrder.setOtherFee(ObjectUtils.nullStrToEmpty(map.get("otherFee")));
            parkPayFeeOrder.setTotalFee(ObjectUtils.nullStrToEmpty(map.get("totalFee")));
            parkPayFeeOrder.setTradeStatus(ObjectUtils.nullStrToEmpty(map.get("tradeStatus")));
            parkPayFeeOrder.setNotifyUrl(ObjectUtils.nullStrToEmpty(map.get("notifyUrl")));
            parkPayFeeOrder.setAttach(ObjectUtils.nullStrToEmpty(map.get("attach")));
            parkPayFeeOrder.setDiscountId(ObjectUtils.nullStrToEmpty(map.get("discountId")));
            parkPayFeeOrder.setCouponId(ObjectUtils.nullStrToEmpty(map.get("couponId")));
            // The only non-string field; the key is lowercase "retcode", unlike the camelCase key
            // names around it.
            parkPayFeeOrder.setRetCode(ObjectUtils.nullIntegerToDefault(map.get("retcode")));
            parkPayFeeOrder.setRemark(ObjectUtils.nullStrToEmpty(map.get("remark")));
            // The minute fields use snake_case keys (free_minute, surplus_minute, policy_minute),
            // so renaming a setter leaves the key that is read unchanged.
            parkPayFeeOrder.setFreeMinue(ObjectUtils.nullStrToEmpty(map.get("free_minute")));
            parkPayFeeOrder.setSurplusMinue(ObjectUtils.nullStrToEmpty(map.get("surplus_minute")));
            parkPayFeeOrder.setId(ObjectUtils.nullStrToEmpty(map.get("id")));
            parkPayFeeOrder.setPolicyMinue(ObjectUtils.nullStrToEmpty(map.get("policy_minute")));
            parkPayFeeOrderList.add(parkPayFeeOrder);
        }
    }

    //支付宝 微信付款码支付服务打包
    public ServiceRequestParam packQueryWeixinQcodePayRequestParam(String USER_ID, String PAY_TYPE,
                                                                   String ORDER_ID, String AUTH_CODE) {
        // Unlike the order packs, the attributes go directly as the request's attribute map with
        // no data-object list, using uppercase key names.
        Map<String, Object> map = new ArrayMap<>();
        map.put("USER_ID", USER_ID);
        map.put("PAY_TYPE", PAY_TYPE);
        map.put("ORDER_ID", ORDER_ID);
        map.put("AUTH_CODE", AUTH_CODE);
        return JSCouldProtocol.dataRequestParamPack(ServiceID.AC_PAY_AUTHCODE_PAY, map, null);

    }

    //轮询查询
    public ServiceRequestParam packQueryWeixinPayResultRequestParam(String ORDER_ID, String PAY_TYPE) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("ORDER_ID", ORDER_ID);
        map.put("PAY_TYPE", PAY_TYPE);
        // Same flat map shape as the pay request. Repeated calls build a fresh request each time,
        // so the caller can poll with the same order id.
        return JSCouldProtocol.dataRequestParamPack(ServiceID.AC_PAY_QUERY_AUTH_CODE_PAY, map, null);
    }
    //支付宝 微信结果返回
    public void receiveQueryWeixinPayResult(List<TXDataObject> list) {
        // Each object overwrites the status, so only the last one's ORDER_STATUS is kept; an empty
        // list leaves the previous value in place.
        for (TXDataObject txDataObject : list) {
            Map<String, Object> map = txDataObject.getAttributes();
            weixinPayOrderStatus = ObjectUtils.nullStrToEmpty(map.get("ORDER_STATUS"));
        }
    }

    public ServiceRequestParam packRevokeWeixinPayResultRequestParam(String ORDER_ID, String PAY_TYPE) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("ORDER_ID", ORDER_ID);
        map.put("PAY_TYPE", PAY_TYPE);
        // Takes the same two keys as the status query but uses the cancel service id.
        return JSCouldProtocol.dataRequestParamPack(ServiceID.AC_QUERY_AUTH_CODE_PAY_CANCEL, map, null);
    }

    /*************************
     * 查询相似车辆返回数据集合
     ************************/
    public void receiveQuerySimilarVehicle(List<TXDataObject> list) {
        // Only enterTime, carNo and enterPicUrl are read from each object; the list keeps the
        // response's order.
        similarVehicleInfoList = new ArrayList<>();
        for (TXDataObject txDataObject : list) {
            SimilarVehicleInfo similarVehicleInfo = new SimilarVehicleInfo();
            Map<String, Object> map = txDataObject.getAttributes();
            similarVehicleInfo.setEnterTime(ObjectUtils.nullStrToEmpty(map.get("enterTime")));
            similarVehicleInfo.setCarNo(ObjectUtils.nullStrToEmpty(map.get("carNo")));
            similarVehicleInfo.setEnterPicUrl(ObjectUtils.nullStrToEmpty(map.get("enterPicUrl")));
            similarVehicleInfoList.add(similarVehicleInfo);
        }
    }
    /************************
     * 车牌停缴费相关
     ***********************/

    public ServiceRequestParam packCarNoPayFeeRequestParam(String parkCode, String carNo,
                                                           String orderType, String userId, String couponId) {
        Map<String, Object> map = new HashMap<>();
        map.put("parkCode", parkCode);
        map.put("carNo", carNo);
        map.put("orderType", orderType);
        map.put("userId", userId);
        map.put("couponId", couponId);
        // Same shape as the scan-code pack: one "objID" data object and no top-level attributes.
        // Here the parking code and plate number come first.
        TXDataObject dataObject = JSCouldProtocol.dataObjectPack("objID", null, map, null);
        List<TXDataObject> list = new ArrayList<>();
        list.add(dataObject);
        // The literal equals ServiceID.JSCSP_ORDER_CARNOGENERATE, so getErrorMsg routes this
        // service's codes to checkInfoCarNoPayRetCode.
        return JSCouldProtocol.dataRequestParamPack("JSCSP_ORDER_CARNOGENERATE", null, list);
    }

    /**********************
     * 提交缴费相关
     **********************/

    public ServiceRequestParam packSubmitCharge(String ORDER_NO, String PERSON_CODE, String PAY_TYPE) {
        Map<String, Object> map = new HashMap<>();
        map.put("ORDER_NO", ORDER_NO);
        map.put("PERSON_CODE", PERSON_CODE);
        map.put("PAY_TYPE", PAY_TYPE);
        // The service id's value is "ac.estate.affirmpay", which is also the string getErrorMsg
        // matches for submit errors.
        return JSCouldProtocol.dataRequestParamPack(ServiceID.JSCSP_INFO_CHARGE_SUBMIT, map, null);
    }

    public void receiveChargeResult(ServiceResponseData responseData) {
        // The result is read from the response's top-level attributes, not from its data items.
        Map<String, Object> map = responseData.getAttributes();
        mChargeResult = ObjectUtils.nullStrToEmpty(map.get("RESULT"));
    }
    private String ErrorOtherMsg = "前端设备不在线，请稍后重试";


    /**
     * A switch on a String throws NullPointerException for a null serviceId, and an id with no
     * case returns "". Example: (JSCSP_INFO_CHARGE_SUBMIT, 5007) goes to
     * checkInfoChargeSubmitRetCode and yields "订单不存在".
     */
    public String getErrorMsg(String serviceId, int retcode) {
        String errorMsg = "";
        switch (serviceId) {
            case ServiceID.JSCSP_ORDER_SCANGENERATE://扫码停查询缴费的返回数据
                errorMsg = checkQryParkingOrderMsgList(retcode);
                break;
            case ServiceID.JSCSP_ORDER_CARNOGENERATE://车牌停缴费查询的返回数据
                errorMsg = checkInfoCarNoPayRetCode(retcode);
                break;
            case ServiceID.JSCSP_INFO_CHARGE_SUBMIT://提交缴费的返回数据
                errorMsg = checkInfoChargeSubmitRetCode(retcode);
                break;
        }
        return errorMsg;
    }


    //提交缴费
    public String checkInfoChargeSubmitRetCode(int retcode) {
        String errorMsg;
        // Codes 5000, 5007 and 5008 share their text with ReturnCode. Every other code, success
        // codes included, maps to "缴费失败", so only failure codes should be passed.
        switch (retcode) {
            case 5000:
                errorMsg = "请输入正确的上报信息";
                break;
            case 5007:
                errorMsg = "订单不存在";
                break;
            case 5008:
                errorMsg = "子系统编号不存在";
                break;
            default:
                errorMsg = "缴费失败";
                break;
        }
        return errorMsg;
    }

    //车牌停缴费查询错误码
    private String checkInfoCarNoPayRetCode(int retcode) {
        String errorMsg = null;
        switch (retcode) {
            // For this service 5000 means the parking lot does not exist, while on fee submit the
            // same code has a different meaning, so the service id decides how a code reads.
            case 5000:
                errorMsg = "停车场不存在";
                break;
            default:
                errorMsg = "缴费失败";
                break;
        }
        return errorMsg;
    }

    //扫码停查询缴费的错误码
    private String checkQryParkingOrderMsgList(int retcode) {
        String errorMsg;
        switch (retcode) {
            // Example: 2087 gives "商户不存在", and an unlisted code such as 9999 falls through to
            // "查询失败".
            case 1001:
                errorMsg = "缺少参数，查询失败";
                break;
            case 2087:
                errorMsg = "商户不存在";
                break;
            default:
                errorMsg = "查询失败";
                break;

        }
        return errorMsg;
    }

    /**
     * Maps return codes from a similar-vehicle lookup; any code not listed, 0 included, reads as
     * the vehicle not being found.
     */
    private String checkBaseSimilarVehicle(int retCode) {
        String errorMsg;
        switch (retCode) {
            case 2003://用户类型不正确
                errorMsg = "用户类型不正确";
                break;
            case 2054:
                errorMsg = "智能平台不存在";
                break;
            case 2087:
                errorMsg = "商户不存在";
                break;
            case 2112:
                errorMsg = "商铺不存在";
                break;
            default:
                errorMsg = "未查询到该车辆信息";
                break;
        }
        return errorMsg;
    }

}
