/*
 * Gets the four events of one interstitial show; in the example app, onInterstitialClosed is where
 * the rewarded ad is started.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

/**
 * Receives the events of InterstitialAd.show.
 */
public interface IInterstitialAdShowListener {
    void onInterstitialShown(InterstitialAd interstitialAd);

    void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError error, String message);

    void onInterstitialClicked(InterstitialAd interstitialAd);

    void onInterstitialClosed(InterstitialAd interstitialAd);
}
