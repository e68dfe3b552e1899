// Stand-in base for the ad SDKs' ads (GroMore, Pangle): an ad loads at once (on the next turn of
// the main thread) and shows a placeholder view that ends after SHOW_MILLIS or on a tap. Not SDK
// code.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdStandIn {
    /** How long a shown placeholder stays before the ad ends on its own. */
    public static final long SHOW_MILLIS = 3000;
    /** The next this many ad loads fail (a test sets it to reach the error paths). */
    public static int failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String slotId;
    protected boolean loaded, shown, destroyed;
    protected View view;

    protected AdStandIn(String slotId) {
        this.slotId = slotId;
    }

    public void load(Runnable done, java.util.function.Consumer<String> failed) {
        post(() -> {
            if (destroyed) return;
            if (nextLoadFails()) {
                failed.accept("no ad for " + slotId);
            } else {
                loaded = true;
                done.run();
            }
        }, 0);
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    /** v is on screen: reports shown at once, then tapped on a tap or ended after SHOW_MILLIS. */
    protected void present(View v, Runnable shownCallback, Runnable tapped, Runnable ended) {
        shown = true;
        view = v;
        shownCallback.run();
        v.setOnClickListener(x -> finish(v, tapped));
        post(() -> finish(v, ended), SHOW_MILLIS);
    }

    private void finish(View v, Runnable callback) {
        if (view != v) return;
        remove(v);
        view = null;
        callback.run();
    }

    public void destroy() {
        destroyed = true;
        remove(view);
        view = null;
    }

    public static boolean nextLoadFails() {
        if (failLoads <= 0) return false;
        failLoads--;
        return true;
    }

    public static void post(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static TextView view(Context context, String slot) {
        TextView v = new TextView(context);
        v.setText("AD " + slot);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.BLACK);
        v.setBackgroundColor(0xFFFFC107);
        return v;
    }

    /** Covers the activity with a placeholder, as a full-screen ad's own page would. */
    public static View cover(Activity activity, String slot) {
        View v = view(activity, slot);
        activity.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    public static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
