/*
 * Callback for a tapped breadcrumb entry and its bound adapter position.
 */
package com.galsatix.propertymanagement.dialog.sheet.adapter;

import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;

public interface PrjSelectListener {
    void select(ProjectTree data,int position);
}
