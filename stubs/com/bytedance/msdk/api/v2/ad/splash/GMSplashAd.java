// Stand-in for GroMore's GMSplashAd: loads at once; shown in its container as a placeholder, a tap
// skips it, otherwise it is dismissed after AdStandIn.SHOW_MILLIS.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.AdStandIn;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends AdStandIn {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String slotId) {
        super(slotId);
    }

    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        // onAdLoadTimeout is never called here; GroMore calls it when loading times out.
        load(callback::onSplashAdLoadSuccess, msg -> callback.onSplashAdLoadFail(new AdError(-1, msg)));
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        View v = view(container.getContext(), slotId);
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap calls onAdSkip here; GroMore calls onAdClicked.
        present(v, listener::onAdShow, listener::onAdSkip, listener::onAdDismiss);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
