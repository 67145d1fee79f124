package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

/**
 * One interstitial ad of a network, loaded once and shown once.
 */
public interface IMediationInterstitialAd {
    /**
     * Call show only after onLoaded; the Facebook adapter otherwise reports AD_NOT_LOADED.
     */
    void load(IMediationInterstitialLoadListener listener);

    void show(Context context, IMediationInterstitialShowListener listener);

    /**
     * @return the network's id of what is loaded, such as a zone or placement.
     */
    String getAdSourceInstance();
}
