// Stand-in for the ReYun Tracking SDK (attribution; not served): only the members the app calls.
// The attribution it answers comes from the system property "reyun.attribution": unset means
// "organic", another name a paid channel, and an empty value sends no answer at all. As the SDK,
// it answers on the install's first start only, and keeps that it has in the app's own storage.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tracking {
    private static boolean running = true;
    private static AttributionQueryListener listener;

    private Tracking() {
    }

    /** Receives the attribution query's answer: a code (200 on success) and its JSON. */
    public interface AttributionQueryListener {
        void onComplete(int resultCode, String resultData);
    }

    public static void setAttributionQueryListener(AttributionQueryListener queryListener) {
        listener = queryListener;
    }

    /** Starts the SDK and answers the attribution query on the main thread. */
    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        running = true;
        String result = System.getProperty("reyun.attribution", "organic");
        Log.i("Tracking", "init " + parameters.appKey + ", attribution '" + result + "'");
        SharedPreferences state = application.getSharedPreferences("reyun_tracking", Context.MODE_PRIVATE);
        if (result.isEmpty() || listener == null || state.getBoolean("answered", false)) {
            return;
        }
        state.edit().putBoolean("answered", true).apply();
        String data;
        try {
            data = new JSONObject().put("info", new JSONObject().put("result", result)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AttributionQueryListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.onComplete(200, data));
    }

    /** Tells the SDK which user has signed in. */
    public static void setLoginSuccessBusiness(String accountId) {
        Log.i("Tracking", "login " + accountId);
    }

    /** Ends the SDK's session; later calls do nothing. */
    public static void exitSdk() {
        if (running) {
            running = false;
            Log.i("Tracking", "exitSdk");
        }
    }
}
