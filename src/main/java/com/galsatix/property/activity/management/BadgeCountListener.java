package com.galsatix.property.activity.management;

import enums.UserRole;

/** Host of TaskFragments: told the task counts of each kind after a list loads. */
public interface BadgeCountListener {
    void updateTaskCounts(UserRole role, int first, int second, int third, int fourth);
}
