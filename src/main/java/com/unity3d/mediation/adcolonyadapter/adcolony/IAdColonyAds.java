package com.unity3d.mediation.adcolonyadapter.adcolony;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * Interface to interact with the AdColony SDK to retrieve ads and assets to be shown to the user.
 */
public interface IAdColonyAds {
    /**
     * Initializes the AdColony SDK with the provided data.
     *
     * @param context             Android context.
     * @param requestData         The data needed to initialize AdColony SDK.
     * @param initializationListener The listener to be notified when initialization completes.
     */
    void initialize(Context context, InitializationRequestData requestData, IMediationInitializationListener initializationListener);

    /**
     * Checks if AdColony SDK has been initialized.
     *
     * @return True if the SDK has been initialized, false otherwise.
     */
    boolean isSdkInitialized();

    /**
     * Creates an instance of IAdColonyInterstitialAd.
     */
    IAdColonyInterstitialAd createInterstitial();

    /**
     * Returns an instance of IAdColonyRewardedAd.
     */
    IAdColonyRewardedAd createRewarded();
}
