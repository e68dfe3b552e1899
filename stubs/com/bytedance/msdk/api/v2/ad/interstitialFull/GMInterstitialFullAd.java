// Stand-in for GroMore's GMInterstitialFullAd: loads at once; shows a full-screen placeholder that
// closes on a tap or after AdStandIn.SHOW_MILLIS.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.AdStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends AdStandIn {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String slotId) {
        super(slotId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        load(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, msg -> callback.onInterstitialFullLoadFail(new AdError(-1, msg)));
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Runnable closed = () -> {
            listener.onVideoComplete();
            listener.onInterstitialFullClosed();
        };
        // A tap here ends the ad and never calls onInterstitialFullClick, which GroMore calls when
        // the ad is clicked.
        present(cover(activity, slotId), listener::onInterstitialFullShow, closed, closed);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
