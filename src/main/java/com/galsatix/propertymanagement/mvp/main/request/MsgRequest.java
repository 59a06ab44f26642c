/*
 * Describes a paged query of the message list for a user, optionally narrowed by query type and
 * message type. It points at HttpUrl.msg_list and logs under a tag meaning "query message list".
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class MsgRequest extends RequestBase {
    private String userId;
    private String queryType;
    private String msgType;
    private String pageIndex;
    private String pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * The page index and page size are Strings, so a caller that counts pages as ints has to
     * convert them, for example String.valueOf(1) for page one.
     */
    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return HttpUrl.msg_list;
    }

    @Override
    public String getLogTag() {
        return "查询消息列表";
    }
}
