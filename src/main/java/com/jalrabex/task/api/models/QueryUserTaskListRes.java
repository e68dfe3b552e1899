/*
 * Plain result of a task-list query: gold held and a finished count.
 */
package com.jalrabex.task.api.models;

public class QueryUserTaskListRes {
    public String taskType;
    public long myGold;
    public int finishNum;
}
