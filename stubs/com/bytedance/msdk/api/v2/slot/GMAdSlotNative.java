// Stand-in for GroMore's GMAdSlotNative (the feed ad slot that the new-user guide preloads).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative extends GMAdSlot {
    public static class Builder extends GMAdSlot.Builder<GMAdSlotNative> {
        public Builder() {
            super(new GMAdSlotNative());
        }
    }
}
