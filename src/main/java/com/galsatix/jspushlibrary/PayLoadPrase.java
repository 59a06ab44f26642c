/*
 * Turns a push payload of ampersand-joined key=value pairs into a string map, then copies known
 * keys of that map onto a SeatEventEntity. Plain fields are copied as raw strings. The owner, ID
 * card, SDK and socket fields hold JSON text and are parsed with Gson, the socket one as an array
 * of objects.
 */
package com.galsatix.jspushlibrary;

import com.google.gson.Gson;

import common.CardInfoEntity;
import common.QueryOwnerEntity;
import common.SdkEntity;
import common.SeatEventEntity;
import common.SocketEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import util.StringUtils;

/**
 * 功能描述:解析payLoad
 */
public class PayLoadPrase {
    public static Map<String, String> prasePayLoad(String payLoad) {
        Map<String, String> map = new HashMap<>();
        if (StringUtils.isEmpty(payLoad)) return map;

        // Values are kept as they stand, with no URL decoding. Example: "a=1&b=&c=x=y" yields only
        // a→1, because "b=" splits to one part and "c=x=y" to three; a repeated key keeps its last
        // value.
        String[] payLoads = payLoad.split("&");
        if (payLoads.length > 0) {
            for (String str : payLoads) {
                String[] keys = str.split("=");

                if (keys.length == 2) {
                    map.put(keys[0], keys[1]);
                }
            }
        }
        return map;
    }

    /**
     * Keys absent from the map leave the matching field null, and the speaker value is read from
     * the key "speakId".
     */
    public static SeatEventEntity parsePersonSeatModel(Map<String, String> payLoads) {
        SeatEventEntity seatEventEntity = new SeatEventEntity();
        String eventId = payLoads.get("eventId");
        String eventTime = payLoads.get("eventTime");
        String doorId = payLoads.get("doorId");
        String doorName = payLoads.get("doorName");
        String eventFrom = payLoads.get("eventFrom");
        String eventType = payLoads.get("eventType");
        String visitorTel = payLoads.get("visitorTel");
        String idNo = payLoads.get("idNo");
        String speaker = payLoads.get("speakId");
        String subsystemCode = payLoads.get("subsystemCode");
        String subsystemName = payLoads.get("subsystemName");
        String projectAddr = payLoads.get("projectAddr");
        String orgCode = payLoads.get("orgCode");
        String userId = payLoads.get("userId");
        String telAnsweringType = payLoads.get("telAnsweringType");
        String visitorAuth = payLoads.get("visitorAuth");
        String openDoor = payLoads.get("openDoor");
        String ownerInfo = payLoads.get("ownerInfo");
        String identifyCardInfo = payLoads.get("identifyCardInfo");
        String socketAddress = payLoads.get("socketAddress");
        String eventVersion = payLoads.get("eventVersion");
        String sessionId = payLoads.get("sessionId");
        String sdkInfo = payLoads.get("sdkInfo");

        seatEventEntity.setEventId(eventId);
        seatEventEntity.setEventTime(eventTime);
        seatEventEntity.setDoorId(doorId);
        seatEventEntity.setDoorName(doorName);
        seatEventEntity.setEventFrom(eventFrom);
        seatEventEntity.setEventType(eventType);
        seatEventEntity.setVisitorTel(visitorTel);
        seatEventEntity.setIdNo(idNo);
        seatEventEntity.setSpeakId(speaker);
        seatEventEntity.setSubsystemCode(subsystemCode);
        seatEventEntity.setSubsystemName(subsystemName);
        seatEventEntity.setProjectAddr(projectAddr);
        seatEventEntity.setOrgCode(orgCode);
        seatEventEntity.setUserId(userId);
        seatEventEntity.setTelAnsweringType(telAnsweringType);
        seatEventEntity.setVisitorAuth(visitorAuth);
        seatEventEntity.setOpenDoor(openDoor);
        seatEventEntity.setEventVersion(eventVersion);
        seatEventEntity.setSessionId(sessionId);
        Gson gson = new Gson();
        // All four JSON steps share one try, in the order owner, card, SDK, sockets, so a failure
        // skips the rest. For instance, malformed ownerInfo makes Gson throw and leaves the card,
        // SDK and socket fields unset, yet the entity is still returned with its plain fields.
        try {
            QueryOwnerEntity qOwnerEntity = gson.fromJson(ownerInfo, QueryOwnerEntity.class);
            seatEventEntity.setOwnerInfo(qOwnerEntity);
            CardInfoEntity cardInfoEntity = gson.fromJson(identifyCardInfo, CardInfoEntity.class);
            seatEventEntity.setIdentifyCardInfo(cardInfoEntity);
            SdkEntity sdkEntity = gson.fromJson(sdkInfo, SdkEntity.class);
            seatEventEntity.setSdkInfo(sdkEntity);
            // socketAddress must be JSON array text. Each element is turned back into a string and
            // parsed on its own, and the list is set only after every element parses.
            JSONArray jsonArray = new JSONArray(socketAddress);
            List<SocketEntity> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                SocketEntity socketEntity = gson.fromJson(jsonArray.get(i).toString(), SocketEntity.class);
                list.add(socketEntity);
            }
            seatEventEntity.setSocketAddress(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seatEventEntity;
    }
}
