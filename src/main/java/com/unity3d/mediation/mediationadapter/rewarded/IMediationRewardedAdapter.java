package com.unity3d.mediation.mediationadapter.rewarded;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * A network's adapter: creates its rewarded ads.
 */
public interface IMediationRewardedAdapter {
    /**
     * Returns a new ad on each call, built from the line item's config.
     */
    IMediationRewardedAd createRewardedAd(Context context, MediationAdapterConfiguration config);
}
