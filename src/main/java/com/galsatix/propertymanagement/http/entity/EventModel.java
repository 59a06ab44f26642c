package com.galsatix.propertymanagement.http.entity;

/** The seat event handed to the patrol-post web page as JSON. */
public class EventModel {

    private String eventId;
    private String jsccVoipId;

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
}
