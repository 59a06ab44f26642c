/*
 * Holds a single broadcast action string used for push-message delivery.
 */
package common;

public class BroadcastAction {
    public static final String ACTION_PUSH_MSG_GETUI = "com.galsatix.property.getui.push.msg";

}
