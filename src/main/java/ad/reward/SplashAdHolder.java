/*
 * Loads a splash ad through the GroMore mediation SDK and shows it in a caller-supplied container,
 * reporting the outcome to a SplashAdListener. The path runs loadSplashAd, then loadWithConfig. If
 * the SDK config is not loaded yet, loadWithConfig waits on configCallback; otherwise it goes to
 * fetchSplashAd and, on a successful load, to showAd. A countdown from the base class covers the
 * request: finishing reports a show failure, and a reload tick restarts loadWithConfig. release
 * ends the cycle by stopping the timer, destroying the ad and unregistering the config callback.
 */
package ad.reward;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import app.analytics.AnalyticsTracker;

import app.image.AppComponents;
import app.image.AppConfig;
import app.image.NetLog;

public class SplashAdHolder extends AdCountdownTimer {

    public interface SplashAdListener {
        void onAdShow();

        void onAdSkip();

        void onAdDismiss();

        void onAdShowFail();
    }

    public Activity activity;
    public ViewGroup adContainer;
    public GMSplashAd splashAd;
    public String adSlotId;
    public SplashAdListener listener;
    public String adType;
    public String userId;
    /**
     * Read only when fetchSplashAd builds the slot, so it must be set before loading starts.
     */
    public boolean forceLoadBottom = false;

    public SplashAdHolder(Activity activity, final SplashAdListener splashAdListener) {
        this.activity = activity;
        this.listener = splashAdListener;
    }

    /**
     * Unregistering configCallback stops a pending config load from calling fetchSplashAd after
     * the activity reference is cleared.
     */
    public void release() {
        cancelTimer();

        if (splashAd != null) {
            splashAd.destroy();
        }
        activity = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    /**
     * Reached when the base-class countdown runs out; it fires only if the load success path has
     * not cancelled the timer first.
     */
    @Override
    public void onTimerFinished() {
        if (listener != null) {
            listener.onAdShowFail();
        }
    }

    public GMSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * The arguments are kept in fields because loadWithConfig and configCallback read them later,
     * possibly after this method has returned.
     */
    public void loadSplashAd(String userId, String adSlotId, String adType, ViewGroup adContainer) {
        this.userId = userId;
        this.adSlotId = adSlotId;
        this.adType = adType;
        this.adContainer = adContainer;

        // Only the "newMirror_preview" flavor consults is_open_ad, which defaults to true. When it
        // is false, the listener gets onAdDismiss as if the ad had closed, and no request is made.
        boolean isPreview = AppComponents.INSTANCE.getAppComponent().getFlavor().equals("newMirror_preview");
        if (isPreview) {
            boolean preShow = AppConfig.getInstance().getBoolean("is_open_ad", true);
            if (!preShow) {
                listener.onAdDismiss();
                return;
            }
        }
        loadWithConfig("loadSplashAd()");
    }

    public final void fetchSplashAd(String userId, final String adSlotId) {
        splashAd = new GMSplashAd(activity, adSlotId);

        // The image size is the full screen width and height, and the SDK load timeout is 4000 ms.
        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder().setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setVolume(0.2f)
                .setTimeOut(4000)
                .setSplashButtonType(2)
                .setDownloadType(2)
                .setForceLoadBottom(forceLoadBottom)
                .setUserID(userId)
                .setBidNotify(true)
                .setSplashShakeButton(true)
                .build();
        // The timer starts before loadAd, so it also covers a request that never calls back;
        // startedAt is the request time sent to analytics.
        startTimer();
        startedAt = System.currentTimeMillis();
        AnalyticsTracker.trackAdRequest(getSlotId(), getAdType(), startedAt);
        splashAd.loadAd(adSlotSplash, null, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                NetLog.INSTANCE.infoLog("onAdLoadTimeout");
                onLoadTimeout(true);
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                NetLog.INSTANCE.infoLog("onSplashAdLoadFail");
                onSplashLoadFail(true);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                NetLog.INSTANCE.infoLog("onSplashAdLoadSuccess：" + getCurrentTimeString());
                // When the base-class finished flag is already set, a late success is dropped and
                // nothing is shown.
                if (finished) {
                    return;
                }

                // Cancelling here keeps onTimerFinished from reporting a failure for an ad that is
                // being shown.
                cancelTimer();
                if (adContainer != null)
                    adContainer.setVisibility(View.VISIBLE);
                showAd();
                // createdAt is taken after showAd, and onAdShow measures fill time from it. For
                // example, createdAt 1000 and a show at 1350 track 350 ms.
                createdAt = System.currentTimeMillis();
            }
        });
    }

    public final void showAd() {
        // showAd needs a loaded, ready ad and a container; if any is missing it reports a failure
        // instead of showing.
        if (getSplashAd() == null || !getSplashAd().isReady() || adContainer == null) {
            listener.onAdShowFail();
            return;
        }

        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                NetLog.INSTANCE.infoLog("onAdClicked");
            }

            // Hides the container once the ad closes, after the listener has been told.
            @Override
            public void onAdDismiss() {
                NetLog.INSTANCE.infoLog("onAdDismiss");
                if (listener != null) {
                    listener.onAdDismiss();
                }
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdShow() {
                NetLog.INSTANCE.infoLog("onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
                long currentMSec = System.currentTimeMillis();
                long adTimeCost = currentMSec - createdAt;
                AnalyticsTracker.trackAdFill(adSlotId, adType, (int) adTimeCost);

                // The price stays 0.0 unless the SDK reports a pre-eCPM string, which is parsed as
                // a double; for example, "12.5" tracks 12.5.
                double price = 0.0;
                if (splashAd != null && splashAd.getShowEcpm() != null && splashAd.getShowEcpm().getPreEcpm() != null) {
                    price = Double.parseDouble(splashAd.getShowEcpm().getPreEcpm());
                    AnalyticsTracker.trackAdShow(getSlotId(), getAdType(), price);
                } else {
                    AnalyticsTracker.trackAdShow(adSlotId, adType, price);
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                NetLog.INSTANCE.infoLog("onAdShowFail()");
                listener.onAdShowFail();
            }

            @Override
            public void onAdSkip() {
                NetLog.INSTANCE.infoLog("onAdSkip()");
                listener.onAdSkip();
            }
        });
        splashAd.showAd(adContainer);
    }


    public String getAdType() {
        return adType;
    }

    /**
     * Each reload tick goes through loadWithConfig again, so fetchSplashAd builds a fresh
     * GMSplashAd.
     */
    @Override
    public void onReloadTick() {
        NetLog.INSTANCE.errorLog("回调方法:callbackReloading()");
        loadWithConfig("reloadAd()");
    }

    /**
     * caller is used only as a log label.
     */
    public final void loadWithConfig(String caller) {
        NetLog.INSTANCE.errorLog(caller);
        if (GMMediationAdSdk.configLoadSuccess()) {
            NetLog.INSTANCE.errorLog("configLoadSuccess");
            fetchSplashAd(userId, adSlotId);
        } else {
            NetLog.INSTANCE.errorLog("registerConfigCallback");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public String getSlotId() {
        return adSlotId;
    }

    /**
     * A single instance is kept so that the object registered in loadWithConfig is the same one
     * release unregisters.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            fetchSplashAd(userId, adSlotId);
        }
    };
}
