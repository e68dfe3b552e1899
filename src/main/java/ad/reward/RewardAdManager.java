/*
 * Loads and shows a mediated rewarded video ad and reports the outcome through an AdCallback. init
 * checks the ad and VIP flags in AppConfig. It then calls loadAd directly, or later through
 * configCallback once the SDK config arrives. loadAd opens a 15 s timeout window on a main-thread
 * handler, and each failed load schedules a reload that only runs while that window is open. A
 * cached ad is shown if the window is still open; a successful show closes the window, reports
 * success and overlays an extra view, while a timeout with no loaded ad reports onAdShowFail.
 * release destroys the ad and drops the activity, listener, pending tasks and config callback.
 */
package ad.reward;

import ad.AdCallback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.zallador.ad_lib.R;
import com.zallador.common.CommonApplication;

import app.analytics.AnalyticsTracker;
import app.image.AppConfig;
import app.image.NetLog;
import app.image.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdManager {

    /**
     * The holder's instance is built with the no-arg constructor, so its activity, listener and
     * handler start null until they are assigned.
     */
    public static class InstanceHolder {
        public static final RewardAdManager instance = new RewardAdManager();

        public static RewardAdManager getInstance() {
            return instance;
        }
    }

    public static RewardAdManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Leaves every field at its default value, which is why loadAd and the failure callbacks
     * create the main-looper handler lazily.
     */
    public RewardAdManager() {
    }

    public Activity activity;
    public AdCallback listener;
    /**
     * Chooses the look-photo overlay layouts over the unlock-VIP ones in showExtraView.
     */
    public boolean lookPhotoMode;
    public GMRewardAd rewardAd;
    public String placement;
    public String slotId;
    public Handler handler;

    /**
     * Builds the same muted reward slot as loadAd and passes it, with a single ad unit name, to
     * the SDK preload; it reads and writes no field of this object.
     */
    public void preloadAd(Activity activity) {
        NetLog.INSTANCE.errorLog("开始预加载-${AdConst.AD_GENERATION_REWARD_ID}-激励广告");
        Map<String, String> customData = new HashMap<>();
        customData.put("CUSTOM_DATA_KEY_PANGLE", "pangle media_extra");
        customData.put("CUSTOM_DATA_KEY_GDT", "gdt custom data");
        customData.put("CUSTOM_DATA_KEY_KS", "ks custom data");
        customData.put("CUSTOM_DATA_KEY_SIGMOB", "sigmob custom data");
        customData.put("CUSTOM_DATA_KEY_MINTEGRAL", "mintegral custom data");
        customData.put("CUSTOM_DATA_KEY_BAIDU", "baidu custom data");
        customData.put("CUSTOM_DATA_KEY_GROMORE_EXTRA", "gromore serverside verify extra data");

        final GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)//对所有SDK的声音开启/禁用
                .setVolume(0.2f)//音量，0.0~1.0之间
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption() //获取优量汇的默认配置
                        .setGDTEnableUserControl(true) //设置用户是否支持点击视频关闭
                        .build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption() //获取百度的默认配置
                        .setUseRewardCountdown(true)//使用奖励倒计时
                        .build())
                .setCustomData(customData) //服务器透传
                .setRewardName("试用次数") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(AppConfig.getInstance().getString("oaIdOrImei"))//用户id
                .setUseSurfaceView(false) //使用textureView，不使用surfaceView
                .setOrientation(1)//期望视频的播放方向
                .setBidNotify(true)//下发竞价结果的回调开关
                .build();
        List<String> gmAdUnitNames= new ArrayList<>();
        gmAdUnitNames.add("YOUR_REWARD_AD_UNIT_ID");

        GMPreloadRequestInfo info = new GMPreloadRequestInfo(adSlot, gmAdUnitNames);
        List<GMPreloadRequestInfo> infos= new ArrayList<>();
        infos.add(info);

        GMMediationAdSdk.preload(activity, infos, 2, 2);
    }

    public void init(String userId, String slotId, String placement, int typeFromVip) {
        // slotId and placement are stored before the gate, so the getters return them even when no
        // ad is loaded.
        this.slotId = slotId;
        this.placement = placement;

        // With ads switched off or a VIP user, the flow ends at once through onAdClose and nothing
        // is loaded.
        if (!AppConfig.getInstance().getBoolean("private_is_open_ad") || AppConfig.getInstance().getBoolean("is_vip")) {
            listener.onAdClose();
            return;
        }

        // When the SDK config is not ready yet, configCallback triggers loadAd later through
        // onConfigLoaded.
        if (GMMediationAdSdk.configLoadSuccess()) {
            NetLog.INSTANCE.errorLog("AdRewardManagerconfigLoadSuccess");
            loadAd();
        } else {
            NetLog.INSTANCE.errorLog("AdRewardManagerregisterConfigCallback");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * 15 * 1000 = 15000 ms is the whole window shared by load retries and show retries before
     * onLoadTimeout fires.
     */
    public long timeoutMillis = 15 * 1000; //广告超时间隔
    /**
     * True means no timeout window is open. It starts true so the first loadAd arms the timeout;
     * loadAd sets it false, and removeTimeoutCallbacks and onLoadTimeout set it back.
     */
    public boolean timedOut = true; //广告是否超时
    /**
     * Reset to false by each loadAd and set by onRewardVideoCached; onLoadTimeout reads it to
     * decide whether to report onAdShowFail.
     */
    public boolean adLoaded = false; //是否加载到了广告(不一定能显示)
    /**
     * Both stamps are epoch milliseconds. loadAd resets only loadStartTime, so loadSuccessTime
     * keeps the value from the latest onRewardVideoAdLoad.
     */
    public long loadStartTime = 0;
    public long loadSuccessTime = 0;

    public RewardAdManager(Activity activity, boolean lookPhotoMode, AdCallback listener) {
        this.activity = activity;
        this.lookPhotoMode = lookPhotoMode;
        this.listener = listener;
        // The handler is bound to the main looper, so timeout, reload and show-retry tasks all run
        // on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Kept as a single field so the instance registered in init or reloadAd is the same one that
     * release passes to unregisterConfigCallback.
     */
    public GMSettingConfigCallback configCallback = () -> onConfigLoaded();

    /**
     * The runnables are held in fields because handler.removeCallbacks matches tasks by identity.
     */
    public final Runnable timeoutRunnable = () -> onLoadTimeout();

    public final Runnable reloadRunnable = () -> onReloadTick();

    /**
     * 请求广告超时
     */
    private void onLoadTimeout() {
        NetLog.INSTANCE.errorLog("AdRewardManager执行circularReqRunnable,请求广告已经超时");
        // Closing the window makes pending reload ticks and show retries do nothing.
        timedOut = true;
        // When an ad was cached, the listener gets no call from this path.
        if (!adLoaded) {
            NetLog.INSTANCE.errorLog("AdRewardManager执行circularReqRunnable-->广告未加载成功,回调onShowFail");
            if (listener != null) {
                listener.onAdShowFail();
            }
        } else {
            NetLog.INSTANCE.errorLog("AdRewardManager执行circularReqRunnable-->广告加载成功!没有实现此流程");
        }
    }

    /**
     * 请求广告冷却时间过了,并且时间没有超时
     */
    private void onReloadTick() {
        // Example: a load that fails at 2 s posts this tick for 5 s. timedOut is still false then,
        // so reloadAd runs; a tick that lands after the 15 s timeout does nothing.
        if (!timedOut) {
            NetLog.INSTANCE.errorLog("AdRewardManager未超时,reloadRunnable-->继续执行reloadAd()");
            reloadAd();
        } else {
            NetLog.INSTANCE.errorLog("AdRewardManager已超时,reloadRunnable-->没有实现此流程");
        }
    }

    private void onConfigLoaded() {
        loadAd();
    }

    /**
     * 移除超时任务和冷却任务; the window ends, so the next loadAd arms a fresh timeout.
     */
    public final void removeTimeoutCallbacks() {
        NetLog.INSTANCE.errorLog("AdRewardManager移除了circularReqRunnable+reloadRunnable");
        // Setting timedOut also blocks pending show retries and the show on a late cache callback.
        timedOut = true;
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(reloadRunnable);
        }
    }

    /**
     * Repeats init's config check but skips the AppConfig ad and VIP gate.
     */
    public final void reloadAd() {
        NetLog.INSTANCE.errorLog("AdRewardManagerreloadAd()");
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public final void loadAd() {

        // A new GMRewardAd is created on every load or reload; the previous one is destroyed first.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        // Built from the stored activity and slotId, so both must be set before the first load.
        rewardAd = new GMRewardAd(activity, slotId);

        Map<String, String> customData = new HashMap<>();

        customData.put("CUSTOM_DATA_KEY_PANGLE", "pangle media_extra");
        customData.put("CUSTOM_DATA_KEY_GDT", "gdt custom data");
        customData.put("CUSTOM_DATA_KEY_KS", "ks custom data");
        customData.put("CUSTOM_DATA_KEY_SIGMOB", "sigmob custom data");
        customData.put("CUSTOM_DATA_KEY_MINTEGRAL", "mintegral custom data");
        customData.put("CUSTOM_DATA_KEY_BAIDU", "baidu custom data");
        customData.put("CUSTOM_DATA_KEY_GROMORE_EXTRA", "gromore serverside verify extra data");

        final GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)//对所有SDK的声音开启/禁用
                .setVolume(0.2f)//音量，0.0~1.0之间
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption() //获取优量汇的默认配置
                        .setGDTEnableUserControl(true) //设置用户是否支持点击视频关闭
                        .build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption() //获取百度的默认配置
                        .setUseRewardCountdown(true)//使用奖励倒计时
                        .build())
                .setCustomData(customData) //服务器透传
                .setRewardName("试用次数") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(AppConfig.getInstance().getString("oaIdOrImei"))//用户id
                .setUseSurfaceView(false) //使用textureView，不使用surfaceView
                .setOrientation(1)//期望视频的播放方向
                .setBidNotify(true)//下发竞价结果的回调开关
                .build();

        // Created here because the no-arg constructor leaves handler null.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Only the first load in a window arms the timeout. Reloads find timedOut false and keep
        // the original deadline, so loads that fail at once run near 0, 3, 6, 9 and 12 s within
        // one 15 s window.
        if (timedOut) {
            timedOut = false;
            NetLog.INSTANCE.errorLog("AdRewardManager开始记录超时时间");
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }

        // Each attempt restarts the fill timer and clears adLoaded, so a cache from an earlier
        // attempt no longer counts.
        loadStartTime = System.currentTimeMillis();
        adLoaded = false;

        // Logged on every attempt, so each retry records its own request.
        AnalyticsTracker.trackAdRequest(getSlotId(), getPlacement(), System.currentTimeMillis());

        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoCached() {
                NetLog.INSTANCE.errorLog("AdRewardManageronRewardVideoCached");
                // Marked as loaded before the check, so a cache that arrives after the timeout is
                // only recorded and not shown.
                adLoaded = true;
                if (!timedOut) {
                    showRewardAd();
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                NetLog.INSTANCE.errorLog("AdRewardManageronRewardVideoAdLoad");
                // Sets the stamp from which onRewardedAdShow subtracts loadStartTime.
                loadSuccessTime = System.currentTimeMillis();
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                NetLog.INSTANCE.errorLog("AdRewardManageronRewardVideoLoadFail");
                NetLog.INSTANCE.errorLog("AdRewardManageronRewardVideoLoadFail--3秒后重新获取");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Retries after 3000 ms; onReloadTick drops the retry once the window has closed.
                handler.postDelayed(reloadRunnable, 3000);
            }
        });
    }

    public final void showRewardAd() {
        // Shows only a ready ad. Otherwise it only logs, and the timeout still decides the
        // outcome.
        if (getRewardAd() != null && getRewardAd().isReady()) {
            // A new listener is set on every call, including retries coming from
            // onRewardedAdShowFail.
            getRewardAd().setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    NetLog.INSTANCE.errorLog("AdRewardManageronRewardedAdShow--start");

                    if (listener != null) {
                        // Closing the window first stops pending reloads and turns later show
                        // retries into no-ops. All three steps are skipped once release has
                        // cleared the listener.
                        removeTimeoutCallbacks();
                        listener.onAdShowSuccess();
                        showExtraView(lookPhotoMode);
                    }

                    // The fill time runs from the request to onRewardVideoAdLoad.
                    long adFillElapsed = loadSuccessTime - loadStartTime;
                    // Example: a start of 1000 and a load of 1850 give 850 ms, cast to int for the
                    // tracker.
                    AnalyticsTracker.trackAdFill(getSlotId(), getPlacement(), (int) adFillElapsed);

                    // Every link of the chain is null-checked before the pre-eCPM string is parsed
                    // as a double; any null leads to 0.0 being reported.
                    if (getRewardAd() != null && getRewardAd().getShowEcpm() != null && getRewardAd().getShowEcpm().getPreEcpm() != null) {
                        double rewardEcpmValue = Double
                                .parseDouble(getRewardAd().getShowEcpm().getPreEcpm());
                        AnalyticsTracker.trackAdShow(getSlotId(), getPlacement(), rewardEcpmValue);
                    } else {
                        AnalyticsTracker.trackAdShow(slotId, placement, 0.0);
                    }

                    NetLog.INSTANCE.errorLog("AdRewardManageronRewardedAdShow--end");
                }

                @Override
                public void onRewardClick() {
                    NetLog.INSTANCE.errorLog("AdRewardManageronRewardClick");
                }

                @Override
                public void onRewardedAdClosed() {
                    NetLog.INSTANCE.errorLog("AdRewardManageronRewardedAdClosed");
                    if (listener != null) {
                        // Closing is reported whether or not onRewardVerify fired, since that
                        // callback only logs.
                        listener.onAdClose();
                    }
                }

                @Override
                public void onVideoComplete() {
                    NetLog.INSTANCE.errorLog("AdRewardManageronVideoComplete");
                }

                @Override
                public void onVideoError() {
                    NetLog.INSTANCE.errorLog("AdRewardManageronVideoError");
                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    NetLog.INSTANCE.errorLog("AdRewardManageronRewardVerify");
                }

                @Override
                public void onRewardedAdShowFail(@NonNull AdError adError) {
                    NetLog.INSTANCE.errorLog("AdRewardManageronRewardedAdShowFail--start");
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    // Retries after 1000 ms. The timeout keeps running until a show succeeds, so
                    // repeated failures retry about once a second until the 15 s window closes.
                    handler.postDelayed(() -> retryShowWhenReady(), 1000);

                    NetLog.INSTANCE.errorLog("AdRewardManageronRewardedAdShowFail--end");
                }

                @Override
                public void onSkippedVideo() {
                    NetLog.INSTANCE.errorLog("AdRewardManageronSkippedVideo");
                }

                private void retryShowWhenReady() {
                    // A retry does nothing once the window has closed through a successful show, a
                    // timeout or release.
                    if (!timedOut) {
                        showRewardAd();
                    }
                }
            });
            // Uses the stored activity, while showExtraView uses the front activity at show time.
            getRewardAd().showRewardAd(activity);
        } else {
            NetLog.INSTANCE.errorLog("AdRewardManager当前广告不满足show的条件");
        }
    }

    public final void showExtraView(Boolean lookPhotoMode) {
        // Takes the front activity at show time, which can differ from the stored activity.
        Activity act = ActivityUtils.getTopActivity();
        // Chooses among four layouts: lookPhotoMode picks look-photo or unlock-VIP, and the
        // isGenuine flag picks the real variant of each.
        View view = View.inflate(act, lookPhotoMode ? (AppConfig.getInstance().getBoolean("isGenuine") ? R.layout.item_real_reward_ad_extra_look_photo : R.layout.item_reward_ad_extra_look_photo) : (AppConfig.getInstance().getBoolean("isGenuine") ? R.layout.item_real_reward_ad_extra_unlock_vip : R.layout.item_reward_ad_extra_unlock_vip), null);
        FrameLayout.LayoutParams lp = null;
        // Genuine layouts sit 70 dp below the top and the others 56 dp, both centred horizontally;
        // dpToPx converts using the application context.
        if (AppConfig.getInstance().getBoolean("isGenuine")) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = DensityUtils.INSTANCE.dpToPx(CommonApplication.Companion.getContext(), 70f);
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = DensityUtils.INSTANCE.dpToPx(CommonApplication.Companion.getContext(), 56f);
        }

        // addContentView places the overlay on top of the activity's existing content without
        // replacing it.
        act.addContentView(view, lp);
    }

    public void release() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        // Pending timeout and reload tasks are removed; later SDK callbacks skip the listener
        // through their null checks.
        removeTimeoutCallbacks();
        activity = null;
        listener = null;
        // Unregisters the same configCallback instance, so a config that arrives later does not
        // start a load.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public String getSlotId() {
        return slotId;
    }

    public String getPlacement() {
        return placement;
    }

    public GMRewardAd getRewardAd() {
        return rewardAd;
    }
}
