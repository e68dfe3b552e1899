// Stand-in for GroMore's UIUtils (screen size).
package com.bytedance.msdk.adapter.util;

import android.content.Context;

public final class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
