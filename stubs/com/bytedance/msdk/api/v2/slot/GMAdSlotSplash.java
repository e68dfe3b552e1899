// Stand-in for GroMore's GMAdSlotSplash.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash extends GMAdSlot {
    public static class Builder extends GMAdSlot.Builder<GMAdSlotSplash> {
        public Builder() {
            super(new GMAdSlotSplash());
        }
    }
}
