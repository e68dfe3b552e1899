/*
 * Wraps one loaded feed ad so callers can read its id and eCPM and show it inside a container they
 * supply. show installs a render listener and a dislike callback, then starts rendering. The ad
 * view enters the container only once rendering succeeds, and choosing a dislike option removes it
 * again. Progress reaches the caller's AdRewardListener as onSuccess when the ad is shown, onError
 * when rendering fails and onClose on dislike.
 */
package ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.AdRewardListener;
import ads.NativeAd;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class ExpressFeedAd implements NativeAd {
    public Activity activity;
    public TTFeedAd feedAd;

    public String adId;

    public ExpressFeedAd(Activity activity, TTFeedAd ad, String adId) {
        this.activity = activity;
        feedAd = ad;
        this.adId = adId;
    }


    @Override
    public String id() {
        return adId;
    }

    /**
     * Reports "0" when the mediation manager or its shown-eCPM info is absent; otherwise it
     * returns the SDK's eCPM string unchanged.
     */
    @Override
    public String ecpm() {
        MediationBaseManager m = feedAd.getMediationManager();
        if (m == null) return "0";
        MediationAdEcpmInfo info = m.getShowEcpm();
        if (info == null) return "0";
        return info.getEcpm();
    }

    @Override
    public void show(final ViewGroup container, final AdRewardListener listener) {
        // Both callbacks are registered before render() runs, so the render result has a listener
        // to reach.
        feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // Clearing first leaves the ad view as the container's only child, even if show is
                // called again on the same container.
                container.removeAllViews();
                container.addView(feedAd.getAdView());
            }
        });

        feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        feedAd.render();
    }
}
