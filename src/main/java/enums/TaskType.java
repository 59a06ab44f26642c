package enums;

/** Task kinds, in the order of the task pages. */
public enum TaskType {
    Repair,
    Patrol,
    Advise,
    Others,
    All
}
