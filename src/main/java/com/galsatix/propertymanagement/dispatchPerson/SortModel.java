/*
 * Holds one person's display data together with two sort fields. Every field is set from outside,
 * and nothing here derives sortKey or sortLetters from name, so callers must keep the three
 * consistent.
 */
package com.galsatix.propertymanagement.dispatchPerson;

/**
 * A dispatchable person in the alphabetical contact list: name, pinyin sort key and the section
 * letter derived from it.
 */
public class SortModel {

    private String name;
    /**
     * Key the list is ordered by, kept apart from the name shown to the user.
     */
    private String sortKey;
    /**
     * Section letter used to group rows under a heading, read separately from sortKey.
     */
    private String sortLetters;
    private String avatarUrl;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
