// Stand-in for GroMore's GMRewardAd: loads at once; shows a full-screen placeholder that, after
// AdStandIn.SHOW_MILLIS, verifies the reward, completes and closes (a tap skips and closes).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.AdStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends AdStandIn {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String slotId) {
        super(slotId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, msg -> callback.onRewardVideoLoadFail(new AdError(-1, msg)));
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        // A tap never calls onRewardClick here, as GroMore does on a click.
        present(cover(activity, slotId), listener::onRewardedAdShow, () -> {
            listener.onSkippedVideo();
            listener.onRewardedAdClosed();
        }, () -> {
            listener.onRewardVerify(new RewardItem());
            listener.onVideoComplete();
            listener.onRewardedAdClosed();
        });
    }

    /**
     * Always null here; GroMore gives the shown ad's eCPM.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
