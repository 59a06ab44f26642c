/*
 * Parses an owner-and-visitor search response into a list of OwnerAndVisitorInfo records.
 * receiveInfoSearch keeps the list in a field and also returns it, and getMlist reads it back. A
 * data item whose object id is "USER" gives an owner record, "VISITOR" gives a visitor record that
 * also carries owner fields, and items with any other id are skipped. The single
 * mOwnerAndVisitorInfo field is kept apart from the list and is changed only through its setter.
 */
package module;

import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.TXDataObject;

import entity.OwnerAndVisitorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.ObjectUtils;

public class CheckManage{


    /**
     * Starts as an empty record, so getmOwnerInfo does not return null before any setter call.
     */
    private OwnerAndVisitorInfo mOwnerAndVisitorInfo =new OwnerAndVisitorInfo();


    /**
     * Null until receiveInfoSearch or setMlist runs.
     */
    private ArrayList<OwnerAndVisitorInfo> mlist;
    public ArrayList<OwnerAndVisitorInfo> getMlist() {
        return mlist;
    }

    public void setMlist(ArrayList<OwnerAndVisitorInfo> list) {
        this.mlist = list;
    }

    public  OwnerAndVisitorInfo getmOwnerInfo() {
        return mOwnerAndVisitorInfo;
    }

    public  void setmOwnerInfo(OwnerAndVisitorInfo mOwnerInfo) {
        this.mOwnerAndVisitorInfo = mOwnerInfo;
    }
    public ArrayList<OwnerAndVisitorInfo> receiveInfoSearch(ServiceResponseData responseData) {

        List<TXDataObject> list1 = responseData.getDataItems();
        // A new list on each call, so a list returned earlier keeps its old contents.
        mlist = new ArrayList<OwnerAndVisitorInfo>();

        for (int j = 0; j < list1.size(); j++) {
            TXDataObject userObj = list1.get(j);
            OwnerAndVisitorInfo mOwnerAndVisitorInfo1 = new OwnerAndVisitorInfo();
            // The object id must not be null, because equals is called on it directly.
            String Useri=userObj.getObjectId();
            if(Useri.equals("USER")){
            Map<String, Object> map1 = userObj.getAttributes();

            mOwnerAndVisitorInfo1.setUserName(ObjectUtils.nullStrToEmpty(map1.get("USER_NAME")));//业主姓名
            mOwnerAndVisitorInfo1.setUserTel(ObjectUtils.nullStrToEmpty(map1.get("USER_TEL")));//业主电话
            mOwnerAndVisitorInfo1.setUserRoom(ObjectUtils.nullStrToEmpty(map1.get("USER_ROOM")));//业主房号
            mOwnerAndVisitorInfo1.setUserNumber(ObjectUtils.nullStrToEmpty(map1.get("USER_NUMBER")));//业主车牌
            // Only owner records read USER_PLACE; visitor records have no place field set.
            mOwnerAndVisitorInfo1.setUserPlace(ObjectUtils.nullStrToEmpty(map1.get("USER_PLACE")));//业主车位号
            mOwnerAndVisitorInfo1.setIsMonth(ObjectUtils.nullStrToEmpty(map1.get("IS_MONTH")));//是否包月
            // The object id is stored as a literal, so callers can tell the two record kinds apart
            // in a mixed list.
            mOwnerAndVisitorInfo1.setObjectId("USER");
            mlist.add(mOwnerAndVisitorInfo1);
            }
            else if(Useri.equals("VISITOR")){
                Map<String, Object> map2 = userObj.getAttributes();
                // Visitor records repeat the owner keys, so one record holds both the host owner
                // and the visitor.
                mOwnerAndVisitorInfo1.setUserName(ObjectUtils.nullStrToEmpty(map2.get("USER_NAME")));//业主姓名
                mOwnerAndVisitorInfo1.setUserTel(ObjectUtils.nullStrToEmpty(map2.get("USER_TEL")));//业主电话
                mOwnerAndVisitorInfo1.setUserRoom(ObjectUtils.nullStrToEmpty(map2.get("USER_ROOM")));//业主房号
                mOwnerAndVisitorInfo1.setUserNumber(ObjectUtils.nullStrToEmpty(map2.get("USER_NUMBER")));//业主车牌
                mOwnerAndVisitorInfo1.setIsMonth(ObjectUtils.nullStrToEmpty(map2.get("IS_MONTH")));//是否包月
                mOwnerAndVisitorInfo1.setVisitorName(ObjectUtils.nullStrToEmpty(map2.get("VISITOR_NAME")));//访客姓名
                mOwnerAndVisitorInfo1.setVisitorTel(ObjectUtils.nullStrToEmpty(map2.get("VISITOR_TEL")));//访客电话
                mOwnerAndVisitorInfo1.setVisitorNumber(ObjectUtils.nullStrToEmpty(map2.get("VISITOR_NUMBER")));//访客车牌
                mOwnerAndVisitorInfo1.setVisitorGoods(ObjectUtils.nullStrToEmpty(map2.get("VISITOR_GOODS")));//访客物品
                mOwnerAndVisitorInfo1.setVisitorInTime(ObjectUtils.nullStrToEmpty(map2.get("VISITOR_INTIME")));//访客进场时间
                // The outgoing time is read from the key "VISITOR_OUTIME" exactly as written; the
                // key has to match the response's key.
                mOwnerAndVisitorInfo1.setVisitorOutTime(ObjectUtils.nullStrToEmpty(map2.get("VISITOR_OUTIME")));//访客出场时间
                mOwnerAndVisitorInfo1.setVisitorStatus(ObjectUtils.nullStrToEmpty(map2.get("VISITOR_STATUS")));//访客状态
                mOwnerAndVisitorInfo1.setObjectId("VISITOR");
                mlist.add(mOwnerAndVisitorInfo1);
            }

        }
        return mlist;
    }


}
