/*
 * Plain data holder read and written through its public fields; only fist, signIn and bindWechat
 * also have accessors, and the rest are reached directly.
 */
package com.jalrabex.task.api.models;

/** The user's task state: new-user, signed-in and WeChat-bound flags, withdraw state, gold. */
public class Config {
    public boolean fist;
    public boolean signIn;
    public int bindWechat;
    public int isWithdraw;
    public long gold;
    public int signNum;

    public boolean isFist() { return fist; }

    public void setFist(boolean fist) { this.fist = fist; }

    public boolean isSignIn() { return signIn; }

    public void setSignIn(boolean signIn) { this.signIn = signIn; }

    /**
     * Any value other than 1, including 0 and negatives, reads as not bound.
     */
    public boolean isBindWechat() { return bindWechat == 1; }

    public void setBindWechat(int bindWechat) { this.bindWechat = bindWechat; }
}
