package com.galsatix.propertymanagement.localPhotoSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide selection of photos picked in the album. The changed flag tells the screen that
 * shows the selection to rebuild its list; that screen clears it.
 */
public class PhotoSelectManager {
    /** At most this many photos can be selected. */
    public static final int MAX_COUNT = 3;

    private static final PhotoSelectManager INSTANCE = new PhotoSelectManager();

    private final List<LocalPhoto> selectedPhotos = new ArrayList<>();
    private boolean changed;

    public static PhotoSelectManager getInstance() {
        return INSTANCE;
    }

    public List<LocalPhoto> getSelectedPhotos() {
        return selectedPhotos;
    }

    public int getSelectedCount() {
        return selectedPhotos.size();
    }

    public void addPhoto(LocalPhoto photo) {
        selectedPhotos.add(photo);
        changed = true;
    }

    public void setSelectedPhotos(List<LocalPhoto> photos) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        changed = true;
    }

    public void clearSelectedPhotos() {
        selectedPhotos.clear();
        changed = true;
    }

    /** Empties the selection and resets the changed flag, for a screen that starts afresh. */
    public void clear() {
        selectedPhotos.clear();
        changed = false;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
