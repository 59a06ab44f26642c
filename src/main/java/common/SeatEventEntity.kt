/*
 * Serializable event record that pairs flat string fields with nested card, owner, socket and SDK
 * objects.
 */
package common

import java.io.Serializable

class SeatEventEntity : Serializable {


    var eventId: String = ""

    var eventTime: String = ""

    var doorId: String = ""

    var doorName: String = ""

    var eventFrom: String = ""


    var eventType: String = ""

    /**
     * Nested objects default to null when absent, unlike the string fields, which default to
     * empty; Java serialization requires any non-null nested value to be serializable too.
     */
    var identifyCardInfo: CardInfoEntity? = null

    var ownerInfo: QueryOwnerEntity? = null

    var socketAddress: List<SocketEntity>? = null

    var sdkInfo: SdkEntity? = null

    var visitorTel: String = ""
    /**
     * Kept apart from identifyCardInfo.idNo, and this class does not link the two.
     */
    var idNo: String = ""
    var speakId: String = "";
    var subsystemCode: String = "";
    var subsystemName: String = "";
    var projectAddr: String = "";
    var orgCode: String = "";
    var userId: String = "";
    var telAnsweringType: String = "";
    var visitorAuth: String = "";
    var openDoor: String = "";
    var eventVersion: String = "";
    var sessionId: String = "";

}
