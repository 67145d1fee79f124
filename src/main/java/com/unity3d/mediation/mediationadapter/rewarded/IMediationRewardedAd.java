package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

/**
 * One rewarded ad of a network, loaded once and shown once.
 */
public interface IMediationRewardedAd {
    void load(IMediationRewardedLoadListener listener);

    /**
     * The Unity Ads adapter casts context to Activity, so pass an Activity.
     */
    void show(Context context, IMediationRewardedShowListener listener);

    /**
     * @return the network's id of what is loaded, such as a zone or placement.
     */
    String getAdSourceInstance();
}
