/*
 * Enum whose only constant names the Android client platform.
 */
package constant;

public enum ClientPlatform {
    ANDROID
}
