// Stand-in for GroMore's ad slot classes: one builder for the splash, interstitial and reward
// slots; the stand-in ads read only the user id.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlot {
    public String userId;

    public static class Builder<T extends GMAdSlot> {
        private final T slot;

        protected Builder(T slot) {
            this.slot = slot;
        }

        public Builder<T> setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        /**
         * Each setter from here to setAdCount drops its argument and only returns the builder,
         * whereas GroMore's own slot builders keep these values for the load request.
         */
        public Builder<T> setImageAdSize(int width, int height) { return this; }
        public Builder<T> setVolume(float volume) { return this; }
        public Builder<T> setMuted(boolean muted) { return this; }
        public Builder<T> setTimeOut(int millis) { return this; }
        public Builder<T> setSplashButtonType(int type) { return this; }
        public Builder<T> setDownloadType(int type) { return this; }
        public Builder<T> setForceLoadBottom(boolean force) { return this; }
        public Builder<T> setBidNotify(boolean notify) { return this; }
        public Builder<T> setSplashShakeButton(boolean shake) { return this; }
        public Builder<T> setGMAdSlotGDTOption(Object option) { return this; }
        public Builder<T> setGMAdSlotBaiduOption(Object option) { return this; }
        public Builder<T> setOrientation(int orientation) { return this; }
        public Builder<T> setCustomData(Map<String, String> data) { return this; }
        public Builder<T> setRewardName(String name) { return this; }
        public Builder<T> setRewardAmount(int amount) { return this; }
        public Builder<T> setUseSurfaceView(boolean use) { return this; }
        public Builder<T> setAdmobNativeAdOptions(Object options) { return this; }
        public Builder<T> setAdCount(int count) { return this; }

        public T build() {
            return slot;
        }
    }
}
