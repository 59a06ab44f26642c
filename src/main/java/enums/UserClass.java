package enums;

/** User grade of the old app; kept in preferences as HIGHMANAGER / MANAGER / COMMON. */
public enum UserClass {
    HighManager,
    Manager,
    Common
}
