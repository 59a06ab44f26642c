/*
 * Enumerates the 1-bit request/response flag kept in the top bit of header byte 2, with REQ as 0
 * and RESP as 1.
 */
package com.welvifen.dto;

public enum ReqOrResp {

    REQ((byte) 0b0, (byte) 1, "请求"),
    RESP((byte) 0b1, (byte) 1, "响应");

    byte type;   //类型
    byte bitLen; //bit 长度
    String desc; //描述

    ReqOrResp(byte type, byte bitLen, String desc) {
        this.type = type;
        this.bitLen = bitLen;
        this.desc = desc;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Any value other than 0 or 1 returns null, though JshMessage.getReqOrResp only ever passes a
     * single bit.
     */
    public static ReqOrResp find(byte type) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getType() == type) {
                return values()[i];
            }
        }
        return null;
    }

}
