/*
 * Turns one line item's adapter parameters into a network interstitial that can be loaded and then
 * shown.
 */
package com.unity3d.mediation.mediationadapter.interstitial;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * A network's adapter: creates its interstitial ads.
 */
public interface IMediationInterstitialAdapter {
    IMediationInterstitialAd createInterstitialAd(Context context, MediationAdapterConfiguration config);
}
