// Stand-in for the ReYun Tracking SDK (attribution; not served): only the member the app calls.
package com.reyun.tracking.sdk;

import android.util.Log;

public final class Tracking {
    private static boolean running = true;

    private Tracking() {
    }

    /** Ends the SDK's session; later calls do nothing. */
    public static void exitSdk() {
        if (running) {
            running = false;
            Log.i("Tracking", "exitSdk");
        }
    }
}
