// Stand-in for GroMore's RewardItem.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    /**
     * Always true in this stub; the SDK reports the actual verification result.
     */
    public boolean rewardVerify() {
        return true;
    }
}
