/*
 * Wraps another AdLoader so that every load request, load result and playback event is handled on
 * the main thread. It also shows a loading dialog for loads without an image size, and sends an
 * analytics event when a shown ad succeeds. load posts to loadThroughDelegate, which wraps the
 * caller's callback in LoadingCallback; that callback wraps a loaded ad in WrappedAd, and
 * WrappedAd.show wraps the listener in RewardCallback. All three inner classes share the one
 * main-looper handler, so their posted work runs in the order it was posted.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Size;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jalrabex.task.Manager;
import com.jalrabex.task.ui.activities.FistActivity;
import com.jalrabex.task.ui.activities.RedPacketActivity;

import java.util.HashMap;

public class LoadAdWrapper implements AdLoader {

    public AdLoader delegate;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Analytics sub-scene labels keyed by placement; placements with no entry (8, 10, 11,
     * negatives and anything above 19) send no event from RewardCallback.onSuccess.
     */
    public static SparseArray<String> subtitles = new SparseArray<>();

    static {
        subtitles.put(0, "红包1");
        subtitles.put(1, "红包2");
        subtitles.put(2, "红包2");
        subtitles.put(3, "红包3");
        subtitles.put(4, "红包3");
        subtitles.put(5, "金币1");
        subtitles.put(6, "金币1");
        subtitles.put(7, "金币2");
        subtitles.put(9, "广告提现");
        subtitles.put(12, "双倍");
        subtitles.put(13, "双倍");
        subtitles.put(14, "签到");
        subtitles.put(15, "签到");
        subtitles.put(17, "随机弹窗");
        subtitles.put(18, "随机弹窗");
        subtitles.put(16, "日常任务");
        subtitles.put(19, "新手任务");
    }

    public LoadAdWrapper(AdLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public void load(AdLoadCallback callback, int placement, Size imgSize, Activity activity) {
        // A call already on the main thread is still deferred to a later message, so the delegate
        // is never invoked synchronously from load, and the dialog is created on the main thread.
        handler.post(() -> loadThroughDelegate(callback, activity, imgSize, placement));
    }

    private void loadThroughDelegate(AdLoadCallback callback, Activity activity, Size imgSize, int placement) {
        // A null image size is what turns the loading dialog on; the same flag later marks the
        // wrapped ad as not info-flow.
        delegate.load(new LoadingCallback(callback, activity, imgSize == null, placement), placement, imgSize, activity);
    }

    public class LoadingCallback implements AdLoadCallback {

        public Activity activity;
        public Dialog dialog;
        public boolean showLoading;
        public int placement;
        public AdLoadCallback callback;

        public LoadingCallback(AdLoadCallback callback, Activity activity, boolean showLoading, int placement) {
            this.callback = callback;
            this.activity = activity;
            this.showLoading = showLoading;
            this.placement = placement;
            if (showLoading) {
                this.dialog = Manager.getInstance().loadingDialog(activity);
                // The show is posted before delegate.load runs, so it is queued ahead of any
                // notifySuccess or notifyError that the delegate's callbacks post, and the dialog
                // is shown before it is dismissed.
                handler.post(() -> showDialog(activity));
            }
        }

        private void showDialog(Activity activity) {
            // Skips showing while the activity is finishing; the dismiss in notifySuccess or
            // notifyError still runs on the unshown dialog.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }

        /**
         * The caller gets a WrappedAd rather than the delegate's ad, so any later show goes
         * through RewardCallback; the dialog is dismissed only after the caller's callback
         * returns.
         */
        private void notifySuccess(NativeAd ad) {
            // isInfoFlow is the inverse of showLoading, so it is true only when an image size
            // was given.
            callback.onSuccess(new WrappedAd(ad, activity, !showLoading, placement));
            //如果有弹窗的话就关闭
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        private void notifyError(String msg) {
            callback.onError(msg);
            //如果有弹窗的话就关闭
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onError(String msg) {
            // Delegate callbacks may arrive on any thread; posting keeps the caller's callback and
            // the dialog dismiss on the main thread.
            handler.post(() -> notifyError(msg));
        }

        @Override
        public void onSuccess(NativeAd ad) {
            handler.post(() -> notifySuccess(ad));
        }
    }

    /**
     * Forwards playback events to the caller's listener on the main thread; rewardPosition is the
     * load placement carried through WrappedAd.
     */
    public class RewardCallback implements AdRewardListener {

        public boolean isInfoFlow;
        public NativeAd ad;
        public Activity activity;
        public int rewardPosition;
        public AdRewardListener listener;

        public RewardCallback(AdRewardListener listener, NativeAd ad, Activity activity, boolean isInfoFlow, int rewardPosition) {
            this.listener = listener;
            this.ad = ad;
            this.activity = activity;
            this.isInfoFlow = isInfoFlow;
            this.rewardPosition = rewardPosition;
        }

        /**
         * Clearing the listener on the first close makes it the last event delivered: any error,
         * reward or success handled afterwards finds a null listener and is dropped, and a second
         * close does nothing.
         */
        private void notifyRewardClose() {
            if (listener == null) {
                return;
            }
            listener.onClose();
            listener = null;
        }

        private void notifyRewardError(String msg) {
            if (listener == null) {
                return;
            }
            listener.onError(msg);
        }

        private void notifyReward(float amount) {
            if (listener == null) {
                return;
            }
            listener.onReward(amount);
        }

        private void notifyRewardSuccess() {
            if (listener == null) {
                return;
            }
            listener.onSuccess();
        }

        @Override
        public void onClose() {
            handler.post(this::notifyRewardClose);
        }

        @Override
        public void onError(String msg) {
            handler.post(() -> notifyRewardError(msg));
        }

        @Override
        public void onReward(float amount) {
            handler.post(() -> notifyReward(amount));
        }

        @Override
        public void onSuccess() {
            // Only the listener notification is posted; the analytics lookup and post below run on
            // whatever thread called onSuccess.
            handler.post(this::notifyRewardSuccess);

            // Example: placement 5 has a label, so an event is sent; placement 8 has none, get
            // returns null and nothing is sent.
            String subtitle = subtitles.get(rewardPosition);
            if (TextUtils.isEmpty(subtitle)) {
                return;
            }

            HashMap<String, String> map = new HashMap<>();
            // ad is the WrappedAd itself, so id and ecpm are read through its delegation to the
            // inner ad.
            map.put("iaa_ad_id", ad.id());
            // isInfoFlow comes from WrappedAd.isInfoFlow, which is true when the load had an
            // image size.
            map.put("iaa_ad_type", isInfoFlow ? "信息流" : "激励");
            // The scene depends only on the type of the activity that loaded the ad: FistActivity
            // or RedPacketActivity select the first label, and any other activity selects the
            // second.
            map.put("iaa_ad_scene_name", activity instanceof FistActivity || activity instanceof RedPacketActivity ? "新人红包" : "任务模块");
            map.put("iaa_ad_ecpm", ad.ecpm());
            map.put("iaa_ad_subscene_name", subtitle);
            Manager.getInstance().post("iaa_ad_show", map);
        }
    }

    public class WrappedAd implements NativeAd {
        public NativeAd ad;
        public Activity activity;
        public boolean isInfoFlow;
        public int position;


        public WrappedAd(NativeAd ad, Activity activity, boolean isInfoFlow, int position) {
            this.ad = ad;
            this.activity = activity;
            this.isInfoFlow = isInfoFlow;
            this.position = position;
        }

        @Override
        public String id() {
            return ad.id();
        }

        @Override
        public void show(ViewGroup container, AdRewardListener listener) {
            // Passes this wrapper, not the inner ad, into RewardCallback, so the analytics map
            // reads id and ecpm the same way callers do.
            ad.show(container, new RewardCallback(listener, this, activity, isInfoFlow, position));
        }

        @Override
        public String ecpm() {
            return ad.ecpm();
        }
    }
}
