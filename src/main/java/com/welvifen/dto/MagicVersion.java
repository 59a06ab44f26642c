package com.welvifen.dto;

/**
 * Protocol version, the high nibble of header byte 0.
 */
public enum MagicVersion {

    V1((byte) 0b0001, "版本1");

    byte type;
    String desc;

    MagicVersion(byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public byte getType() {
        return type;
    }

    /**
     * Returns null for unknown versions.
     */
    public static MagicVersion find(byte type) {
        for (MagicVersion value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
