// Stand-in for Pangle's MediationAdSlot (mediation settings, unused by the stand-in ads).
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        public Builder setExtraObject(String key, Object value) { return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setBidNotify(boolean notify) { return this; }
        public Builder setVolume(float volume) { return this; }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
