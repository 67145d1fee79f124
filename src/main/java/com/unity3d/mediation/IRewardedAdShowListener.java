package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

/**
 * Receives the events of RewardedAd.show, including the reward that the network granted.
 */
public interface IRewardedAdShowListener {
    void onRewardedShown(RewardedAd rewardedAd);

    void onRewardedFailedShow(RewardedAd rewardedAd, ShowError error, String message);

    void onRewardedClicked(RewardedAd rewardedAd);

    void onRewardedClosed(RewardedAd rewardedAd);

    /**
     * The reward is passed as the adapter built it. Amount and type are strings and may be empty.
     */
    void onUserRewarded(RewardedAd rewardedAd, IMediationReward reward);
}
