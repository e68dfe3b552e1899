/*
 * Request body for crediting a task's gold, with doubling flag and eCPM.
 */
package com.jalrabex.task.api.models;

public class AddGold extends UserReq {
    public String source;
    public String isDouble;
    public float ecpm;
}
