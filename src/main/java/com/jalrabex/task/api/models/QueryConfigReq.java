package com.jalrabex.task.api.models;

/** A config value of the task module; the default key holds its main settings. */
public class QueryConfigReq extends UserReq {
    /**
     * Overwrite profileKey before sending to query another value, such as the gold list.
     */
    public String profileKey = "task_config";
}
