/*
 * Contract for a message that serializes itself into the bytes to send.
 */
package com.welvifen.dto;

public interface IMessage {

    byte[] pack();

}
