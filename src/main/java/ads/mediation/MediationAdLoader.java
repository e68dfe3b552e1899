/*
 * Loads one ad per request through the ByteDance mediation SDK, either a reward video or an
 * express feed ad, and hands it to the caller wrapped as a NativeAd. load picks the kind from
 * whether a size is given and wraps the caller's callback in a retry object. That object receives
 * every load error and starts a fresh load of the same kind until 15 seconds have passed since the
 * first attempt. Attempts are spaced at least two seconds apart, with waits posted to a
 * main-thread handler, and success passes straight through to the caller.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.NativeAd;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.List;

public class MediationAdLoader implements AdLoader {
    /**
     * Delayed retries from both retry classes are posted here, so they run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public String getFeedCodeId(int placement) {
        throw null;
    }

    public String getRewardCodeId(int placement) {
        throw null;
    }

    /**
     * Converts pixels to density-independent pixels, rounding to nearest by adding 0.5 before
     * truncation: 1000 px at density 3 gives 333.83, so 333, while 1001 px gives 334.17, so 334. A
     * non-positive density is treated as 1, so the pixel value is then used as is.
     */
    public int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density > 0) {

        } else {
            density = 1;
        }
        return (int) (px / density + 0.5f);
    }

    public final void loadRewardAd(final AdLoadCallback callback, final int placement, final Activity activity) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Asks for a single reward video; the mediation slot carries per-network extra data,
        // starts muted at volume 0.7 and requests bid notification.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getRewardCodeId(placement))
                .setAdCount(1)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("baidu","baidu reward custom data")
                        .setExtraObject("gdt","gdt reward custom data")
                        .setExtraObject("ks","ks reward custom data")
                        .setMuted(true)
                        .setBidNotify(true)
                        .setVolume(0.7f)
                        .build())
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            // Success is reported only here, once the video is cached, and not at the earlier
            // onRewardVideoAdLoad, so the caller gets the ad only after caching.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                if (callback != null) {
                    callback.onSuccess(new RewardVideoAdHolder(ad,activity,getRewardCodeId(placement)));
                }
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    public final void loadExpressAd(final AdLoadCallback callback, final int placement, Size adSize, final Activity activity) {


        // The caller's size is in pixels while the slot takes dp, hence the pxToDp conversion of
        // each side.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getFeedCodeId(placement))
                .setAdCount(1)
                .setExpressViewAcceptedSize(pxToDp(activity, adSize.getWidth()), pxToDp(activity, adSize.getHeight()))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setBidNotify(true)
                        .setVolume(0.7f)
                        .build())
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //加载广告
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty or null list becomes an error, so under load the retry wrapper tries
                // again instead of reporting success with no ad; only the first ad of a non-empty
                // list is used.
                if (ads == null || ads.size() == 0) {
                    if (callback != null) {
                        callback.onError("ads i empty");
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(new ExpressFeedAd(activity, ads.get(0),getFeedCodeId(placement)));
                }
            }
        });
    }

    @Override
    public void load(AdLoadCallback callback, int placement, Size adSize, Activity activity) {
        if (adSize == null) {
            loadRewardAd(new RewardLoadRetry(callback, placement, activity), placement, activity);
        } else {
            loadExpressAd(new ExpressLoadRetry(callback, placement, adSize, activity), placement, adSize, activity);
        }
    }

    /**
     * Retries reward video loads for one placement. Every failed attempt lands in onError here
     * because each retry passes this object as the load callback. createdAt is fixed at
     * construction, so the 15 second limit counts from the first attempt, while lastAttemptAt
     * moves with every retry.
     */
    public class RewardLoadRetry implements AdLoadCallback {
        public AdLoadCallback callback;
        public int placement;
        public long createdAt;
        public Activity activity;
        public long lastAttemptAt;

        public RewardLoadRetry(AdLoadCallback callback, int placement, Activity activity) {
            lastAttemptAt = createdAt = System.currentTimeMillis();
            this.callback = callback;
            this.placement = placement;
            this.activity = activity;
        }

        @Override
        public void onSuccess(NativeAd ad) {
            callback.onSuccess(ad);
        }

        @Override
        public void onError(String msg) {
            // Past the 15 second window the latest error goes to the caller and retrying stops.
            if (System.currentTimeMillis() - createdAt > 15 * 1000) {
                callback.onError(msg);
                return;
            }
            // If more than two seconds have passed since the last attempt, retry now; otherwise
            // wait out the rest of the two seconds. Example: an error 500 ms after an attempt
            // posts a retry 1500 ms later.
            if ((System.currentTimeMillis() - lastAttemptAt) > 2 * 1000) {
                lastAttemptAt = System.currentTimeMillis();
                loadRewardAd(this, placement, activity);
                return;
            }
            mainHandler.postDelayed(() -> retryLoad(), 2 * 1000 - (System.currentTimeMillis() - lastAttemptAt));
        }

        /**
         * Stamps the attempt time before loading, so the next error measures its spacing from this
         * attempt.
         */
        private void retryLoad() {
            lastAttemptAt = System.currentTimeMillis();
            loadRewardAd(this, placement, activity);
        }
    }

    /**
     * Same retry rules as RewardLoadRetry, for express feed loads. The size is kept so every attempt
     * asks for the same view size.
     */
    public class ExpressLoadRetry implements AdLoadCallback {
        public AdLoadCallback callback;
        public int placement;
        public Size adSize;
        public long createdAt;
        public Activity activity;
        public long lastAttemptAt;

        public ExpressLoadRetry(AdLoadCallback callback, int placement, Size adSize, Activity activity) {
            lastAttemptAt = createdAt = System.currentTimeMillis();
            this.callback = callback;
            this.placement = placement;
            this.adSize = adSize;
            this.activity = activity;
        }

        @Override
        public void onSuccess(NativeAd ad) {
            callback.onSuccess(ad);
        }

        @Override
        public void onError(String msg) {
            if (System.currentTimeMillis() - createdAt > 15 * 1000) {
                callback.onError(msg);
                return;
            }
            if ((System.currentTimeMillis() - lastAttemptAt) > 2 * 1000) {
                lastAttemptAt = System.currentTimeMillis();
                loadExpressAd(this, placement, adSize, activity);
                return;
            }
            mainHandler.postDelayed(() -> retryLoad(), 2 * 1000 - (System.currentTimeMillis() - lastAttemptAt));
        }

        private void retryLoad() {
            lastAttemptAt = System.currentTimeMillis();
            loadExpressAd(this, placement, adSize, activity);
        }
    }
}
