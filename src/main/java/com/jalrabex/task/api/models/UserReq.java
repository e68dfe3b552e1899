package com.jalrabex.task.api.models;

import com.jalrabex.task.Manager;

/** Who a task request is for (the module fills these from Manager). */
public class UserReq {
    public long userId;
    public String appCode;
    public String deviceId;

    /** Starts as the module's own user (the requests the module builds with no arguments). */
    public UserReq() {
        // Values are read once here; later Manager changes do not reach a request that already
        // exists.
        Manager manager = Manager.getInstance();
        userId = manager.getUuid();
        appCode = manager.getAppCode();
        deviceId = manager.getDeviceId();
    }

    public long getUserId() { return userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
