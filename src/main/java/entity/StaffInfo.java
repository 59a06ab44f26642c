package entity;

import java.io.Serializable;

/** A staff member listed in the dispatch picker. */
public class StaffInfo implements Serializable {
}
