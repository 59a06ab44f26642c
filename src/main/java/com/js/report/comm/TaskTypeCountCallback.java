/*
 * Callback that receives a task count for each of the four bill types.
 */
package com.js.report.comm;

/**
 * ClassName:TaskTypeCountCallback
 */
public interface TaskTypeCountCallback {
    void getTaskTypeCount(int repair, int patrol, int advise, int others);
}
