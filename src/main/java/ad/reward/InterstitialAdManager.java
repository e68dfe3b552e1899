/*
 * Loads a full-screen interstitial through the mediation SDK and shows it as soon as it is cached,
 * all under one overall deadline. loadAd arms timeoutRunnable on a main-looper handler only when
 * timeoutExpired is true, then sends the request. A load failure posts reloadRunnable five seconds
 * later, which reloads while the deadline is still open and waits for the SDK config if needed. A
 * cached ad is shown through showAd. A successful show removes both pending runnables, and a
 * failed show is retried every second until the deadline. If the deadline passes with nothing
 * cached, listener.onAdShowFail is called.
 */
package ad.reward;

import ad.AdEventListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsTracker;

import app.image.NetLog;

public class InterstitialAdManager {

    public GMInterstitialFullAd interstitialAd;
    public Activity activity;
    public AdEventListener listener;
    public Handler handler;
    /**
     * reloadAd and configCallback pass userId and slotId from these fields, not the arguments of
     * the first loadAd call, so a reload targets whatever the fields hold.
     */
    public String userId, placementId, slotId;
    /**
     * Measured from the loadAd call that armed it; reloads do not extend it. A first load at 0 s
     * that fails reloads at about 5 s, but the deadline still fires at 20 s.
     */
    public long timeoutMillis = 20_000; //20秒
    /**
     * Starts true so that the first loadAd arms the deadline; loadAd clears it and
     * timeoutRunnable sets it back.
     */
    public boolean timeoutExpired = true; //是否超时
    public long loadStartTime=0,loadFinishTime=0;
    /**
     * Cleared at the start of every load and set when the ad is cached; timeoutRunnable reads it
     * to decide whether to report failure.
     */
    public boolean adLoaded=false;  /**
     * 聚合sdk配置加载完成回调
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Runs only after reloadAd registered this callback because the SDK config was not yet
            // loaded.
            loadAd(userId, slotId);
        }
    };
    public InterstitialAdManager(Activity act, AdEventListener listener) {
        this.activity = act;
        this.listener = listener;
        // A main-looper handler makes the deadline, reload and retry runnables all run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }


    /***
     * 创建循环请求的定时器
     */
    public final Runnable timeoutRunnable = () -> {
        //最大时间到 依旧未加载返回需要继续请求
        NetLog.INSTANCE.errorLog("AdInterstitialFullManager执行circularReqRunnable,请求广告已经超时");
        // Setting this stops further reloads and show retries, and lets the next loadAd arm a
        // fresh deadline.
        timeoutExpired = true;

        if (!adLoaded){
            NetLog.INSTANCE.errorLog("AdInterstitialFullManager执行circularReqRunnable-->广告未加载成功,回调onShowFail");
            if (listener != null)
                listener.onAdShowFail();

        }else{
            NetLog.INSTANCE.errorLog("AdInterstitialFullManager执行circularReqRunnable-->广告加载成功!没有实现此流程");
        }
    };

    public final Runnable reloadRunnable = () -> {
        // Failures at about 0, 5, 10 and 15 s reload each time; a failure after the 20 s deadline
        // ends the loop.
        if (!timeoutExpired) {
            NetLog.INSTANCE.errorLog("AdInterstitialFullManager"+"未超时,reloadRunnable-->继续执行reloadAd()");
            reloadAd();
        } else {
            NetLog.INSTANCE.errorLog("AdInterstitialFullManager"+"已超时,reloadRunnable-->没有实现此流程");
        }
    };
    /**
     * Each call replaces interstitialAd, so callbacks from an earlier request still act on the
     * newest instance.
     */
    public final void loadAd(String userId, String slotId) {

        // The previous instance is replaced here, so its callbacks and showAd all act on the
        // newest object.
        interstitialAd = new GMInterstitialFullAd(activity, slotId);
        Map<String, String> gdtCustomMap = new HashMap<String, String>();
        gdtCustomMap.put("CUSTOM_DATA_KEY_GDT", "gdt custom data");
        GMAdSlotInterstitialFull request = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度相关的配置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 优量汇相关的配置
                .setImageAdSize(600, 600)
                .setVolume(0.2f) // 设置音量
                .setUserID(userId) // 用户id
                .setOrientation(1)
                .setBidNotify(true)  // 是否参与bidding
                .build();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // This guard makes reloads share the original deadline instead of posting another
        // timeoutRunnable.
        if (timeoutExpired) {
            timeoutExpired = false;
            handler.postDelayed(timeoutRunnable, timeoutMillis);//20秒后请求超时
        }
        //开始记录加载广告时间
        loadStartTime=System.currentTimeMillis();
        // Reset so a cache flag from an earlier request cannot stop the deadline from reporting
        // failure.
        adLoaded=false;
        AnalyticsTracker.trackAdRequest(getSlotId(),
                getPlacementId(), loadStartTime);

        interstitialAd.loadAd(request, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {

                NetLog.INSTANCE.errorLog("AdInterstitialFullManager"+"onInterstitialFullAdLoad");
                loadFinishTime=System.currentTimeMillis();
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                NetLog.INSTANCE.errorLog("AdInterstitialFullManager" + "onRewardVideoLoadFail");
                NetLog.INSTANCE.errorLog("AdInterstitialFullManager" + "onRewardVideoLoadFail--5秒后重新获取");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The same Runnable can be queued more than once; cancelPendingCallbacks removes
                // every queued copy.
                handler.postDelayed(reloadRunnable, 5_000);

            }

            @Override
            public void onInterstitialFullCached() {
                NetLog.INSTANCE.errorLog("AdInterstitialFullManager" + "onInterstitialFullCached");
                adLoaded=true;
                // An ad cached after the deadline keeps adLoaded true but is not shown.
                if(!timeoutExpired){
                    showAd();
                }
            }
        });
    }
    public GMInterstitialFullAd getInterstitialAd() {
        return interstitialAd;
    }
    public final void showAd() {
        // When the ad is not ready, only a log line is written; because adLoaded is already true,
        // the deadline does not call onAdShowFail either.
        if (getInterstitialAd() != null && getInterstitialAd().isReady()) {
            // 设置插全屏广告展示监听器
            getInterstitialAd().setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                @Override
                public void onInterstitialFullShow() {
                    NetLog.INSTANCE.errorLog("AdInterstitialFullManager" + "onRewardedAdShow");
                    if (listener != null) {
                        // Removing both runnables keeps the deadline from firing after a show, but
                        // this runs only when a listener is set.
                        cancelPendingCallbacks();
                        listener.onAdShowSuccess();

                    }
                    //计算加载该广告的耗时并埋点分析
                    long loadTime = loadFinishTime - loadStartTime;
                    AnalyticsTracker.trackAdFill(getSlotId(),
                            getPlacementId(), (int) loadTime);
                    if (getInterstitialAd() != null && getInterstitialAd().getShowEcpm() != null && getInterstitialAd().getShowEcpm().getPreEcpm() != null) {
                        // The pre-ECPM string is parsed as a double, and text that is not numeric
                        // throws NumberFormatException.
                        double showEcpm = Double.parseDouble(getInterstitialAd().getShowEcpm().getPreEcpm());
                        AnalyticsTracker.trackAdShow(getSlotId(),
                                getPlacementId(), showEcpm);
                    } else {
                        // Without ECPM data, the show is reported with an ECPM of 0.
                        AnalyticsTracker.trackAdShow(slotId,
                                placementId, 0);
                    }
                }


                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onInterstitialFullClick() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onInterstitialFullClosed() {

                    if (listener != null) {
                        listener.onAdClose();
                    }
                }


                @Override
                public void onInterstitialFullShowFail(@NonNull AdError adError) {
                    NetLog.INSTANCE.errorLog("AdInterstitialFullManager" + "onRewardedAdShowFail--start");
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    // The delayed lambda is a new Runnable each time, so cancelPendingCallbacks
                    // does not remove it; retryShowAd's deadline check is what stops it.
                    handler.postDelayed(() -> {
                        retryShowAd();
                    }, 1_000);


                    NetLog.INSTANCE.errorLog("AdInterstitialFullManager" + "onRewardedAdShowFail--end");
                }

                private void retryShowAd() {
                    // A show that fails at 12 s retries about once a second through showAd, which
                    // installs a new listener each time, until timeoutExpired becomes true.
                    if (!timeoutExpired) {
                        showAd();

                    }
                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {

                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }

            });
            getInterstitialAd().showAd(activity);
        }else {
            NetLog.INSTANCE.errorLog("AdInterstitialFullManager" + "当前广告不满足show的条件");
        }
    }
    public String getPlacementId() {
        return placementId;
    }
    /**
     * timeoutExpired stays false after cancellation, so a later loadAd does not arm a new
     * deadline.
     */
    public final void cancelPendingCallbacks() {

            NetLog.INSTANCE.errorLog("AdInterstitialFullManager"+"移除了circularReqRunnable+reloadRunnable");
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.removeCallbacks(reloadRunnable);

            }
    }

    public String getSlotId() {
        return slotId;

    }
    public void reloadAd() {
        // If the config is not ready yet, the load is deferred to configCallback, which calls
        // loadAd once the config arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(userId, slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
}
