// Stand-in for GroMore's GMAdOptionUtil (per-network options, unused by the stand-in ads).
package com.bytedance.msdk.api.v2.slot;

public final class GMAdOptionUtil {
    public static Option getGMAdSlotGDTOption() {
        return new Option();
    }

    public static Option getGMAdSlotBaiduOption() {
        return new Option();
    }

    public static Object getAdmobNativeAdOptions() {
        return new Object();
    }

    public static class Option {
        public Option setNativeAdLogoParams(android.widget.FrameLayout.LayoutParams params) { return this; }
        public Option setGDTEnableUserControl(boolean enable) { return this; }
        public Option setUseRewardCountdown(boolean use) { return this; }

        public Option build() {
            return this;
        }
    }
}
