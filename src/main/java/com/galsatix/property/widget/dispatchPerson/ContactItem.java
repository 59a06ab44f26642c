/*
 * Plain holder filled through its setters. Nothing here derives the pinyin or sort letter from the
 * name, so whoever builds the item must set both for sorting to work.
 */
package com.galsatix.property.widget.dispatchPerson;

/** A person a task can be dispatched to, with the pinyin and letter the list is sorted by. */
public class ContactItem {
    private String personId;
    private String name;
    /**
     * Stored as given; no prefix is added here.
     */
    private String photoUrl;
    private String pinyin;
    private String sortLetter;

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonId() {
        return personId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
