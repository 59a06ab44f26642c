/*
 * Supplies ready-filled seat event and owner entities from fixed literal values. Each property is
 * a computed getter, so every read builds a fresh object instead of sharing one instance.
 * eventData nests a fresh ownerEntity inside its ownerInfo field, so reading eventData gives a
 * complete event with its owner already attached.
 */
package com.galsatix.propertymanagement.activity.seats

import common.QueryOwnerEntity
import common.SeatEventEntity

object MockData {

    /**
     * Builds a new SeatEventEntity on every access, so callers can change the result without
     * affecting later reads.
     */
    val eventData: SeatEventEntity
        get() {
            val entity = SeatEventEntity()
            entity.eventId = "291e5c5bd7cc46748646641f631c391a"
            entity.eventTime = "2021-06-26 15:21:41.0"
            entity.doorId = "1"
            entity.doorName = "Y10A_92_新版"
            entity.eventFrom = "其他咨询"
            entity.eventType = "CALL_SEAT"
            entity.visitorTel = "13800000000"
            entity.idNo = "34082961552244411"
            entity.speakId = "53fa9ae65d1c40f98b25a8869548a10e"
            entity.subsystemCode = "p200118087"
            entity.subsystemName = "云门禁验收项目测试0114"
            entity.projectAddr = "示例省示例市示例区示例街道示例大厦"
            entity.orgCode = "O48801559960"
            entity.userId = "demo_user01"
            entity.telAnsweringType = "2"
            // Reading ownerEntity here runs that getter again, so each event holds its own owner
            // object.
            entity.ownerInfo = ownerEntity
            entity.visitorAuth = ""
            entity.openDoor = "1"
            return entity
        }

    /**
     * Populated through setters rather than property syntax; both name lists get four entries in a
     * new mutable list per call.
     */
    val ownerEntity: QueryOwnerEntity
        get() {
            val entity = QueryOwnerEntity()
            entity.setPersonName("业主名称")
            entity.setPersonId("123456")
            entity.setIdNo("352145522244444444")
            entity.setAuthority("12345")
            entity.setPersonTel("182435554411")
            entity.setRoomNo("8号房间")
            entity.setSex("2")
            entity.setPhoto("")
            entity.setAuthAreaNames(mutableListOf("ceshi1", "ceshi2", "ceshi3", "ceshi4"))
            entity.setAuthDeviceNames(mutableListOf("ceshi1", "ceshi2", "ceshi3", "ceshi4"))
            return entity
        }

}
