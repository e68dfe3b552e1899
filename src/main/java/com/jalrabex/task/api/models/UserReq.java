package com.jalrabex.task.api.models;

/** Who a task request is for (the module fills these from Manager). */
public class UserReq {
    public long userId;
    public String appCode;
    public String deviceId;

    public long getUserId() { return userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
