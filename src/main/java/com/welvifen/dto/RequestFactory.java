/*
 * Builds JshMessage instances by packing the enum codes and the body length into an 8-byte header;
 * the shorter overloads fix version V1, no encryption and the request flag.
 */
package com.welvifen.dto;

public class RequestFactory {

    public static JshMessage createMessage(MagicVersion magicVersion, CmdType cmdType, BodyType bodyType, EncryptionType encType, ReqOrResp reqOrResp, byte[] bodyBf) {
        int lengths = bodyBf.length;

        JshMessage message = new JshMessage();

        // Byte 3 is always zero and bytes 4 to 7 hold the length big-endian, e.g. a 300-byte body
        // gives 0x00 0x00 0x01 0x2C; the byte casts drop command bits shifted past bit 7.
        byte[] compositeByte = new byte[]{
                (byte) (magicVersion.getType() << 4 | cmdType.getType() >> 2),
                (byte) (cmdType.getType() << 6 | bodyType.getType() << 3 | encType.getType()),
                (byte) (reqOrResp.getType() << 7),
                (byte) 0,
                (byte) (lengths >>> 24),
                (byte) (lengths >>> 16),
                (byte) (lengths >>> 8),
                (byte) (lengths)
        };
        message.setHeader(compositeByte);
        message.setBodyData(bodyBf);

        return message;
    }


    public static JshMessage createMessage(CmdType cmdType, BodyType bodyType,byte[] bodyBf) {
        return createMessage(MagicVersion.V1, cmdType, bodyType, EncryptionType.NON, ReqOrResp.REQ, bodyBf);
    }

    public static JshMessage createConnectMessage(byte[] bodyBf) {
        return createMessage(CmdType.CONNECT, BodyType.TEXT, bodyBf);
    }

    public static JshMessage createHertMessage(byte[] bodyBf) {
        return createMessage(CmdType.HEARTBEAT, BodyType.TEXT, bodyBf);
    }

    /**
     * A heartbeat with an empty body, so the header's length field is 0 and its body type is NON.
     */
    public static JshMessage createHertMessage() {
        return createMessage(CmdType.HEARTBEAT, BodyType.NON, new byte[0]);
    }

}
