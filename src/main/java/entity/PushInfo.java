package entity;

/** A push message received by the old app. */
public class PushInfo {
}
