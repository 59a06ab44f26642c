package com.galsatix.propertymanagement.localPhotoSelect;

import java.util.ArrayList;
import java.util.List;

import tools.LocalPhotoUtil;

/**
 * Process-wide selection of photos picked in the album. The main version's picture screens
 * (SelectPicBaseActivity, the picture viewer) read the picked photos from LocalPhotoUtil, so the
 * selection is kept there; its refresh flag is the changed flag, cleared by the screen that shows it.
 */
public class PhotoSelectManager {
    /** At most this many photos can be selected. */
    public static final int MAX_COUNT = 3;

    private static final PhotoSelectManager INSTANCE = new PhotoSelectManager();

    public static PhotoSelectManager getInstance() {
        return INSTANCE;
    }

    public List<LocalPhoto> getSelectedPhotos() {
        List<LocalPhoto> out = new ArrayList<>();
        for (entity.com.LocalPhoto p : LocalPhotoUtil.getInstance().getPhotoList()) {
            LocalPhoto photo = new LocalPhoto();
            photo.setPath(p.getImagePath());
            out.add(photo);
        }
        return out;
    }

    public int getSelectedCount() {
        return LocalPhotoUtil.getInstance().getPhotoList().size();
    }

    public void addPhoto(LocalPhoto photo) {
        LocalPhotoUtil.getInstance().addPhoto(picked(photo.getPath()));
    }

    /** Replaces the selection; a photo already in it keeps its entry (and so its uploaded state). */
    public void setSelectedPhotos(List<LocalPhoto> photos) {
        List<entity.com.LocalPhoto> list = LocalPhotoUtil.getInstance().getPhotoList(), kept = new ArrayList<>();
        for (LocalPhoto photo : photos) {
            entity.com.LocalPhoto entry = picked(photo.getPath());
            for (entity.com.LocalPhoto old : list) if (photo.getPath().equals(old.getImagePath())) entry = old;
            kept.add(entry);
        }
        list.clear();
        list.addAll(kept);
        setChanged(true);
    }

    public void clearSelectedPhotos() {
        setSelectedPhotos(new ArrayList<LocalPhoto>());
    }

    /** Empties the selection and resets the changed flag, for a screen that starts afresh. */
    public void clear() {
        LocalPhotoUtil.getInstance().getPhotoList().clear();
        setChanged(false);
    }

    public boolean isChanged() {
        return LocalPhotoUtil.getInstance().isRefresh();
    }

    public void setChanged(boolean changed) {
        LocalPhotoUtil.getInstance().setRefresh(changed);
    }

    private static entity.com.LocalPhoto picked(String path) {
        entity.com.LocalPhoto photo = new entity.com.LocalPhoto();
        photo.setImagePath(path);
        return photo;
    }
}
