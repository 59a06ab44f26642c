/*
 * Enumerates the 6-bit command codes split across header bytes 0 and 1, with the general commands
 * at the bottom of the range and the test commands at the top.
 */
package com.welvifen.dto;

public enum CmdType {

    //通用
    HEARTBEAT((byte) 0b000000, (byte) 6, "心跳"),
    CONNECT((byte) 0b000001, (byte) 6, "建立连接"),
    EVENT((byte) 0b000010, (byte) 6, "推送事件"),
    EXTRA_INFO((byte) 0b000011, (byte) 6, "推送额外补充信息"),
    HANGUP((byte) 0b000100, (byte) 6, "挂断"),
    OWNER_SEARCH((byte) 0b000101, (byte) 6, "业主信息查询"),

    //测试用
    ECHO((byte) 0b111101, (byte) 6, ""),
    BINARY_TEST_DOWNLOAD((byte) 0b111110, (byte) 6, "二进制大文件网络传输测试, 客户端下载测试"),
    BINARY_TEST_UPLOAD((byte) 0b111111, (byte) 6, "二进制大文件网络传输测试, 客户端上传测试");

    byte type;   //类型
    byte bitLen; //bit 长度
    String desc; //描述

    CmdType(byte type, byte bitLen, String desc) {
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
     * Returns null for codes without a constant, e.g. 0b000110 through 0b111100; because setType
     * changes the shared constant, a changed code also changes what find matches.
     */
    public static CmdType find(byte type) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getType() == type) {
                return values()[i];
            }
        }
        return null;
    }



}
