/*
 * Answer to a gold credit: the two gold amounts returned.
 */
package com.jalrabex.task.api.models;

public class AddGoldResult {
    public int gold;
    public long myGold;
}
