package com.unity3d.mediation.adcolonyadapter.adcolony;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Interface to interact with the AdColony SDK to retrieve ads and assets to be shown to the user.
 */
public interface IAdColonyInterstitialAd {
    /**
     * Loads an AdColony interstitial ad with the given zone.
     *
     * @param zoneId String identifying the zone to load the ad.
     * @param listener Ad load listener to be notified if ad succeeds or fails to load.
     */
    void loadAd(String zoneId, IMediationInterstitialLoadListener listener);

    /**
     * Shows the loaded AdColony interstitial ad.
     *
     * @param listener Ad show listener to be notified when/if ad shows.
     */
    void showAd(IMediationInterstitialShowListener listener);
}
