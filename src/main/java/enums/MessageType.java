package enums;

/** Kinds of push message the old app's push receiver tells apart. */
public enum MessageType {
    MSG_TYPE_LINK,
    MGR_NOTIFY_TYPE_DISPATCH,
    NOTIFY,
    POSTER,
    SUBSCRIBE,
    MANAGER_NOTIFY,
    LIFE,
    APP_REPLY_TAG
}
