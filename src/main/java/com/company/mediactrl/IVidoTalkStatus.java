/*
 * Callback receiving a session id and status code from statusChanged.
 */
package com.company.mediactrl;

public  interface IVidoTalkStatus {
	void videoTalkStatusChanged(String uuid, int status);
}
