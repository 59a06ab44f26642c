/*
 * Callback reporting a talk session's status code to its registered watcher.
 */
package com.company.mediactrl;

public interface IVideoTalkStatusWx {
	void statusNotify(int staus);
}
