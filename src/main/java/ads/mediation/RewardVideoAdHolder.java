/*
 * Wraps one cached reward video so callers can read its id and eCPM and play it full screen in the
 * stored activity. show registers an interaction listener, then starts playback. The listener
 * turns SDK events into AdRewardListener calls: onSuccess when shown, onError on a playback error,
 * onReward with the ad's eCPM as the amount, and onClose on close or skip.
 */
package ads.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import ads.AdRewardListener;
import ads.NativeAd;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class RewardVideoAdHolder implements NativeAd{
    public TTRewardVideoAd rewardVideoAd;
    public Activity activity;
    public String adId;

    public RewardVideoAdHolder(TTRewardVideoAd ad, Activity activity,String adId) {
        rewardVideoAd = ad;
        this.activity = activity;
        this.adId=adId;
    }

    @Override
    public String id() {
        return adId;
    }

    /**
     * Returns "0" when no mediation manager or shown-eCPM info exists; otherwise it returns the
     * SDK's eCPM string as given.
     */
    @Override
    public String ecpm() {
        MediationBaseManager m = rewardVideoAd.getMediationManager();
        if (m == null) return "0";
        MediationAdEcpmInfo info = m.getShowEcpm();
        if (info == null) return "0";
        return info.getEcpm();
    }

    @Override
    public void show(ViewGroup container, final AdRewardListener listener) {
        // The listener is a new object on each show, so its rewarded and closed flags start false
        // for every playback.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // One view pays one reward and reports one close, whichever callbacks the SDK fires.
            private boolean rewarded, closed;

            @Override
            public void onAdShow() {
                if (listener != null){
                    listener.onSuccess();
                }
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                if (listener != null && !closed){
                    closed = true;
                    listener.onClose();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                // A playback error does not set closed, so a later close or skip still reports
                // onClose.
                if (listener != null){
                    listener.onError("play error");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // A failed verification, or a reward already paid on arrival, reports nothing.
                if (!rewardVerify || rewarded) {
                    return;
                }
                rewarded = true;
                // The reward amount is the eCPM parsed as a float, such as "12.5" giving 12.5; an
                // unparsable or null string is caught and leaves 0, as does the "0" fallback.
                float reward = 0;
                try{
                    reward= Float.valueOf(ecpm());
                }catch (Exception e){

                }
                if (listener != null){
                    listener.onReward(reward);
                }

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // An invalid arrival is ignored. A valid one reports the same eCPM-based amount as
                // onRewardVerify, unless that has already paid it.
                if (!isRewardValid || rewarded) {
                    return;
                }
                rewarded = true;
                float reward = 0;
                try{
                    reward= Float.valueOf(ecpm());
                }catch (Exception e){

                }
                if (listener != null){
                    listener.onReward(reward);
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skipped video is reported as a close; the ad's later onAdClose then adds none.
                if (listener != null && !closed){
                    closed = true;
                    listener.onClose();
                }
            }
        });

        // Playback starts only after the listener is set, and uses the activity given at
        // construction.
        rewardVideoAd.showRewardVideoAd(activity);
    }
}
