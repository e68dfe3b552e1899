// Stand-in for GroMore's GMAdSlotRewardVideo.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo extends GMAdSlot {
    public static class Builder extends GMAdSlot.Builder<GMAdSlotRewardVideo> {
        public Builder() {
            super(new GMAdSlotRewardVideo());
        }
    }
}
