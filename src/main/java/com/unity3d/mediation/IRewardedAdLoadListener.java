package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * Receives the outcome of RewardedAd.load, on the UI thread.
 */
public interface IRewardedAdLoadListener {
    void onRewardedLoaded(RewardedAd rewardedAd);

    /**
     * The message adds detail to error, which gives the reason.
     */
    void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError error, String message);
}
