package com.unity3d.mediation.adcolonyadapter.adcolony;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Interface to interact with the AdColony SDK to retrieve rewarded ads and show them to the user.
 */
public interface IAdColonyRewardedAd {
    /**
     * Loads an AdColony rewarded ad with the zone and settings of the request.
     *
     * @param requestData Object holding RewardedAdRequestData settings.
     * @param listener    Ad load listener to be notified if ad succeeds or fails to load.
     */
    void loadAd(RewardedAdRequestData requestData, IMediationRewardedLoadListener listener);

    /**
     * Shows the loaded AdColony rewarded ad.
     *
     * @param listener Ad show listener to be notified when/if ad shows.
     */
    void showAd(IMediationRewardedShowListener listener);
}
