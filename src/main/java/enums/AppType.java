package enums;

/** Which app a user / request belongs to; sent by name(). */
public enum AppType {
    APP,
    APP_JWG
}
