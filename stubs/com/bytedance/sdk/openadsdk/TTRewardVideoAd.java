// Stand-in for Pangle's TTRewardVideoAd: a full-screen placeholder that is shown, then after
// AdStandIn.SHOW_MILLIS verifies the reward, completes and closes (a tap skips it).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.msdk.api.v2.AdStandIn;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd extends AdStandIn {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        super(codeId);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onRewardArrived(boolean isRewardValid, int rewardType, android.os.Bundle extraInfo);
        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        present(cover(activity, slotId), listener::onAdShow, listener::onSkippedVideo, () -> {
            // The reward amount of 1 and the empty reward name are fixed here, whatever the slot
            // set, whereas Pangle reports the reward configured for the ad.
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }
}
