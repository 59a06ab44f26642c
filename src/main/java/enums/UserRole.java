package enums;

/** Role of the signed-in user in the task screens: dispatcher or worker. */
public enum UserRole {
    Administrator,
    Operater
}
