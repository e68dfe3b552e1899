package com.jalrabex.task;

import android.app.Activity;
import android.app.Dialog;

import login.LoginCallback;

/** What the host app gives the task module: init results, its loading dialog and its login. */
public interface TaskListener {
    void onInitSuccess();

    /**
     * This is optional for the host; by default an init error is ignored.
     */
    default void onInitError(String msg) {
    }

    Dialog loadDialog(Activity activity);

    void loginIn(int type, LoginCallback callback);
}
