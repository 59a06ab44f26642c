/*
 * Holds a raw 8-byte header and a body, decodes the header's bit fields into enum values on
 * demand, and concatenates header and body in pack. The header layout matches what RequestFactory
 * writes. Byte 0 holds the magic version in its high nibble and the top four command bits in its
 * low nibble. Byte 1 holds the two low command bits, a 3-bit body type and a 3-bit encryption
 * type. The top bit of byte 2 marks request or response, and bytes 4 to 7 hold the big-endian body
 * length.
 */
package com.welvifen.dto;

import com.welvifen.WelviFen;

import java.io.Serializable;
import java.nio.charset.Charset;

public class JshMessage implements IMessage, Serializable {

    private byte[] header;
    private byte[] bodyData;

    public JshMessage() {
    }


    public byte[] getHeader() {
        return header;
    }

    public byte[] getBodyData() {
        return bodyData;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public void setBodyData(byte[] bodyData) {
        this.bodyData = bodyData;
    }

    public MagicVersion getMagicVersion() {
        return MagicVersion.find((byte) ((header[0] & 0b11110000) >>> 4));
    }

    /**
     * Shifting byte 0 left by two moves its low nibble into bits 2 to 5, and the mask drops the
     * magic version. For example, EXTRA_INFO (0b000011) is stored as 0b0000 in byte 0's low nibble
     * and 0b11 in byte 1's top bits, and it decodes back to 3.
     */
    public CmdType getCmdType() {
        // 2+6
        return CmdType.find((byte) ((header[0] << 2 | (header[1] & 0b11000000) >>> 6) & 0b00111111));
    }

    public BodyType getBodyType() {
        return BodyType.find((byte) ((header[1] & 0b00111000) >>> 3));
    }

    public EncryptionType getEncryptionType() {
        return EncryptionType.find((byte) (header[1] & 0b00000111));
    }


    public ReqOrResp getReqOrResp() {
        return ReqOrResp.find((byte) ((header[2] & 0xFF) >>> 7));
    }

    /**
     *
     * @return 消息体长度
     */
    public int getBodyLength() {
        // Same big-endian decode as JshMessageProtocol; & 0xFF keeps a byte like 0xC8 at 200
        // instead of sign-extending to -56.
        int ch1 = header[4] & 0xFF;
        int ch2 = header[5] & 0xFF;
        int ch3 = header[6] & 0xFF;
        int ch4 = header[7] & 0xFF;
        return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
    }

    public String getBodyString() {
        // The charset name comes from the WelviFen singleton's default options, not from the
        // message.
        return new String(getBodyData(), Charset.forName(WelviFen.getInstance().getDefOptions().getCharsetName()));
    }

    public String getSocketMessageString() {
        return "header = " + new String(getHeader(), Charset.forName(WelviFen.getInstance().getDefOptions().getCharsetName()))
                + ",body = " + new String(getBodyData(), Charset.forName(WelviFen.getInstance().getDefOptions().getCharsetName()));
    }

    @Override
    public byte[] pack() {
        // Needs both header and bodyData set; a null one throws NullPointerException on its
        // length.
        byte[] backBytes = new byte[getBackLength()];
        System.arraycopy(header, 0, backBytes, 0, getHeader().length);
        System.arraycopy(bodyData, 0, backBytes, getHeader().length, getBodyData().length);
        return backBytes;
    }

    /**
     * 获取发送的内容总长度
     *
     * @return 内容长度
     */
    private int getBackLength() {
        return header.length + bodyData.length;
    }
}
