/*
 * Mutable bean of a dispatch candidate's id, name and photo URL; it is not Serializable, so it
 * cannot travel as a Serializable Intent extra.
 */
package entity;

/** A person a task can be dispatched to. */
public class DispatchPerson {

    private String personId;
    private String personName;
    private String photoUrl;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
