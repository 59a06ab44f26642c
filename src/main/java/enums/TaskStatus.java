package enums;

/** Status filter of the task lists; the first three are the per-status pages. */
public enum TaskStatus {
    Unprocess,
    Processing,
    Unevaluate,
    Completion,
    All
}
