package com.galsatix.propertymanagement.localPhotoSelect;

/**
 * Told the new number of selected photos after each tap in the photo grid.
 */
public interface PhotoSelectListener {
    void onPhotoSelectChanged(int selectedCount);
}
