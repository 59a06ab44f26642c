/*
 * Named container for a folder's photos. getPhotos returns the live list, which callers fill
 * directly, and getCount reports its current size.
 */
package com.galsatix.propertymanagement.localPhotoSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the device's photos, oldest photo first.
 */
public class Album {
    private final String name;
    private final List<LocalPhoto> photos = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<LocalPhoto> getPhotos() {
        return photos;
    }

    public int getCount() {
        return photos.size();
    }
}
