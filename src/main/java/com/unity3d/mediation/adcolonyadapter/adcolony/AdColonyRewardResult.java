package com.unity3d.mediation.adcolonyadapter.adcolony;

import com.adcolony.sdk.AdColonyReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

/**
 * The reward of an AdColony rewarded ad: its amount and name as the SDK gave them.
 */
public class AdColonyRewardResult implements IMediationReward {
    /**
     * Held, not copied; each getter reads the SDK's reward object when called.
     */
    private final AdColonyReward reward;

    public AdColonyRewardResult(AdColonyReward reward) {
        this.reward = reward;
    }

    @Override
    public String getAmount() {
        // String.valueOf gives the text form; an amount of 5 becomes "5".
        return String.valueOf(reward.getRewardAmount());
    }

    @Override
    public String getType() {
        return reward.getRewardName();
    }
}
