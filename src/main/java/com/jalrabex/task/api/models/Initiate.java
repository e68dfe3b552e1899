package com.jalrabex.task.api.models;

/** A withdraw of fee cents, signed over userId and timeStr. */
public class Initiate extends UserReq {
    /**
     * userId, appCode and deviceId come from the UserReq constructor.
     */
    public float fee;
    public String timeStr;
    public String sign;
}
