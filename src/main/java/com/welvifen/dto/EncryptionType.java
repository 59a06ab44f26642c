package com.welvifen.dto;

/**
 * Body encryption, the low 3 bits of header byte 1.
 */
public enum EncryptionType {

    NON((byte) 0b000, "不加密");

    byte type;
    String desc;

    EncryptionType(byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public byte getType() {
        return type;
    }

    /**
     * Returns null for unknown codes.
     */
    public static EncryptionType find(byte type) {
        for (EncryptionType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
