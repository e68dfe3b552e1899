// Stand-in for a utilcode member that the served library (utilcodex 1.31.1) does not hold.
package com.blankj.utilcode.util;

/**
 * Runs a task on the main thread (at once when called there), as AdCountdownTimer needs for its
 * CountDownTimer.
 */
public final class gmqnRIQP {
    public static void uUr9i6(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }
}
