/*
 * Callback that RelativeLayoutView calls when a touch counts as a tap.
 */
package com.galsatix.jsyundesk.view;

public interface OnViewClickCallback {

    void clickBack();

}
