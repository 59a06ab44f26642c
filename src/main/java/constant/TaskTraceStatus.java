package constant;

/** Step kinds of a task's trace. */
public enum TaskTraceStatus {
    Processing,
    Reprocessing,
    Reject,
    Complete,
    Dissatisfy
}
