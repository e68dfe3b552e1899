package com.tortazo.result.activity;

import android.content.Intent;

/** The result of an activity started through Result. */
public interface ResultCallback {
    /**
     * Runs once for each request; data may be null.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
