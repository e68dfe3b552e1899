// Stand-in for GroMore's GMPreloadRequestInfo: a slot and its ad unit ids.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.v2.slot.GMAdSlot;

import java.util.List;

public class GMPreloadRequestInfo {
    public final GMAdSlot slot;
    public final List<String> adUnitIds;

    public GMPreloadRequestInfo(GMAdSlot slot, List<String> adUnitIds) {
        this.slot = slot;
        this.adUnitIds = adUnitIds;
    }
}
