// Stand-in for Pangle's TTAdNative: reward video and feed loads that answer at once with
// stand-in ads (or an error while AdStandIn.failLoads is set).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.msdk.api.v2.AdStandIn;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
        ad.load(() -> {
            // The load and both cached callbacks come in one run here, whereas in Pangle the
            // cached callbacks come later, once the video has been downloaded.
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, msg -> listener.onError(-1, msg));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.nextLoadFails()) {
                listener.onError(-1, "no ad for " + slot.codeId);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) ads.add(new TTFeedAd(context, slot));
            listener.onFeedAdLoad(ads);
        }, 0);
    }
}
