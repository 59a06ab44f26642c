package com.galsatix.propertymanagement.localPhotoSelect;

import java.io.Serializable;

/**
 * A photo file on the device, as listed by the album and held in the selection.
 */
public class LocalPhoto implements Serializable {
    private String path;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file path; displayers read it under this name. */
    public String getImagePath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
