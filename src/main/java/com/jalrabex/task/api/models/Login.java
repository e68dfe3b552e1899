package com.jalrabex.task.api.models;

/** A WeChat login answer: the code to bind. */
public class Login {
    /**
     * This stays null until it is set.
     */
    public String code;
}
