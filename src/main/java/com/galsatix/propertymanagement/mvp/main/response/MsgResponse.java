/*
 * Wraps a page of messages in obj. MsgEntity pairs an unread count with a list of MsgContent. Each
 * MsgContent holds one message's id, type, title, body, URL, businesParameters, send time and read
 * flag as Strings.
 */
package com.galsatix.propertymanagement.mvp.main.response;

import httpClient.ResponseBase;

import java.util.List;

public class MsgResponse extends ResponseBase {
    private MsgEntity obj;

    public MsgEntity getObj() {
        return obj;
    }

    public static class MsgEntity {
        /**
         * As an int this is 0 when not filled, and it is independent of how many entries msgList
         * holds.
         */
        private int unReadCount;
        private List<MsgContent> msgList;

        public int getUnReadCount() {
            return unReadCount;
        }

        public List<MsgContent> getMsgList() {
            return msgList;
        }
    }

    public static class MsgContent {
        private String id;
        private String msgType;
        private String msgTitle;
        private String msgContent;
        private String url;
        private String businesParameters;
        private String sendTime;
        /**
         * The read flag is a String and not a boolean, so callers compare it as text.
         */
        private String isRead;

        public String getId() {
            return id;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        /**
         * The title is the only MsgContent field with a setter, so it alone can be rewritten after
         * the message is received.
         */
        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getUrl() {
            return url;
        }

        public String getBusinesParameters() {
            return businesParameters;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
