// Stand-in for ThinkingData's TDLog (the analytics SDK is not served): logs through android.util.Log.
package cn.thinkingdata.android.utils;

import android.util.Log;

public class TDLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
