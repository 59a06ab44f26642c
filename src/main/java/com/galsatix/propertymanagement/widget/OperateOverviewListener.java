package com.galsatix.propertymanagement.widget;

/**
 * Callbacks of the operating-overview card: a tap on its "other income" figure asks the page to
 * show the breakdown dialog.
 */
public interface OperateOverviewListener {
    void showOhterDialog();

    default void onOtherClick() {
        showOhterDialog();
    }
}
