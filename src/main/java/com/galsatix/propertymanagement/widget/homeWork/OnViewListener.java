/*
 * Single callback that LiveVehicleEntryAndExitView invokes when its title is tapped.
 */
package com.galsatix.propertymanagement.widget.homeWork;

/**
 * 自定义View点击回调
 */
public interface OnViewListener {
    void onClickAction();
}
