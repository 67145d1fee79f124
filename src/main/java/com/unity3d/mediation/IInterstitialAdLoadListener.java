package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * Receives the outcome of InterstitialAd.load, on the UI thread.
 */
public interface IInterstitialAdLoadListener {
    void onInterstitialLoaded(InterstitialAd interstitialAd);

    /**
     * The message adds detail to error, which gives the reason.
     */
    void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError error, String message);
}
