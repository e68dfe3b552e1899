// Stand-in for the GroMore (GMMediationAdSdk) mediation SDK: its config counts as loaded at once;
// preload requests are kept.
package com.bytedance.msdk.api.v2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    public static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();
    public static final List<GMPreloadRequestInfo> preloaded = new ArrayList<>();

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
        AdStandIn.post(callback::configLoad, 0);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }

    /** The user segment the ads are requested for (kept, for the next requests). */
    public static GMConfigUserInfoForSegment userInfoForSegment;

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
        userInfoForSegment = userInfo;
    }

    /**
     * Only records the requests, where GroMore fetches ads for them; parallel and times are
     * ignored.
     */
    public static void preload(Activity activity, List<GMPreloadRequestInfo> infos, int parallel, int times) {
        preloaded.addAll(infos);
    }
}
