/*
 * A task-list request with a task type; the factory builds the luck_red_packet query for a given
 * user id.
 */
package com.jalrabex.task.api.models;

public class QueryUserTaskListReq extends UserReq {
    public String taskType;

    public static QueryUserTaskListReq createLuckRedPacket(long uuid) {
        QueryUserTaskListReq req = new QueryUserTaskListReq();
        // Overwrites the userId that the UserReq constructor already copied from Manager.
        req.userId = uuid;
        req.taskType = "luck_red_packet";
        return req;
    }
}
