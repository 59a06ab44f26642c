package enums;

/** The kinds offered by the task-type picker. */
public enum TaskTypeEnum {
    Repair,
    Patrol,
    Advise,
    Others,
    All
}
