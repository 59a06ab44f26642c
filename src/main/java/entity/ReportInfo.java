/*
 * Mutable bean of a report's text, type code, booking time and pictures, with getters and setters
 * named after the underscore fields.
 */
package entity;

import java.util.List;

/** An incident report being sent by the old app. */
public class ReportInfo {

    private String content;
    private String type_code;
    /**
     * booking_time is a string; no date format is checked here.
     */
    private String booking_time;
    /**
     * The picture list is stored as given and is null until set, so callers must check before
     * iterating.
     */
    private List<ServicePic> servicePicList;
    /** Set on a sent report: the record the server created for it. */
    private String record_id;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(String booking_time) {
        this.booking_time = booking_time;
    }

    public List<ServicePic> getServicePicList() {
        return servicePicList;
    }

    public void setServicePicList(List<ServicePic> servicePicList) {
        this.servicePicList = servicePicList;
    }
}
