/*
 * Callback for a tapped tree row, with its node and bound position.
 */
package com.galsatix.propertymanagement.dialog.sheet.adapter;

import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;

public interface PrjTreeListener {
    void select(ProjectTree data,int position);
}
