/*
 * Holds a patrol broadcast payload made of an event id, a call id and a seat user name, plus a
 * flag for whether a message was sent.
 */
package common;

import java.io.Serializable;

/**
 * Serializable, so instances can be written with Java serialization. Every field is a String or a
 * boolean.
 */
public class PatrolBroadModel implements Serializable{

    private String eventId;
    private String jsccVoipId;
    private String seatUserName;
    private boolean isSendMessage;

    /**
     * Sets the three identifiers, while isSendMessage keeps its default of false.
     */
    public PatrolBroadModel(String eventId, String jsccVoipId, String seatUserName) {
        this.eventId = eventId;
        this.jsccVoipId = jsccVoipId;
        this.seatUserName = seatUserName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getJsccVoipId() {
        return jsccVoipId;
    }

    public void setJsccVoipId(String jsccVoipId) {
        this.jsccVoipId = jsccVoipId;
    }

    public String getSeatUserName() {
        return seatUserName;
    }

    public void setSeatUserName(String seatUserName) {
        this.seatUserName = seatUserName;
    }

    public boolean isSendMessage() {
        return isSendMessage;
    }

    public void setSendMessage(boolean sendMessage) {
        isSendMessage = sendMessage;
    }
}
