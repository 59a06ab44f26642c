/*
 * Mutable serializable bean with a getter and a setter per field; every field starts null, and no
 * setter validates or copies its argument.
 */
package common;

import java.io.Serializable;
import java.util.List;

/** An owner found by the seat owner search (also sent inside seat events). */
public class QueryOwnerEntity implements Serializable {

    /**
     * All scalar fields, including sex, authority and photo, are plain strings kept exactly as
     * set; no format or code set is enforced here.
     */
    private String personId;
    private String personName;
    private String idNo;
    private String authority;
    private String personTel;
    private String roomNo;
    private String sex;
    private String photo;
    /**
     * The setters keep the caller's list itself and the getters return it, so edits on either side
     * show in the bean. Serializing the bean also needs these lists' runtime types to be
     * serializable.
     */
    private List<String> authAreaNames;
    private List<String> authDeviceNames;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getPersonTel() {
        return personTel;
    }

    public void setPersonTel(String personTel) {
        this.personTel = personTel;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Both lists are null until set, so readers must check before iterating.
     */
    public List<String> getAuthAreaNames() {
        return authAreaNames;
    }

    public void setAuthAreaNames(List<String> authAreaNames) {
        this.authAreaNames = authAreaNames;
    }

    public List<String> getAuthDeviceNames() {
        return authDeviceNames;
    }

    public void setAuthDeviceNames(List<String> authDeviceNames) {
        this.authDeviceNames = authDeviceNames;
    }
}
