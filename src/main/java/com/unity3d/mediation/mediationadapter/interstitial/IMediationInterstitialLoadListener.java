package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.errors.AdapterLoadError;

/**
 * Receives the outcome of a network's interstitial load.
 */
public interface IMediationInterstitialLoadListener {
    void onLoaded();

    /**
     * The error is the reason to branch on; the message carries detail.
     */
    void onFailed(AdapterLoadError error, String message);
}
