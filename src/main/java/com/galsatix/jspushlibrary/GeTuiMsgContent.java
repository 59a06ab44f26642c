/*
 * Plain holder of a push message's title, content and payload plus a manualOpened flag. The
 * accessors copy nothing and check nothing, so any text field may be null.
 */
package com.galsatix.jspushlibrary;

/**
 * A push message as handed from the push receiver to GeTuiPushBroadcast.
 */
public class GeTuiMsgContent {
    private String title;
    private String content;
    private String payload;
    /**
     * False unless a caller sets it.
     */
    private boolean manualOpened;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public boolean isManualOpened() {
        return manualOpened;
    }

    public void setManualOpened(boolean manualOpened) {
        this.manualOpened = manualOpened;
    }
}
