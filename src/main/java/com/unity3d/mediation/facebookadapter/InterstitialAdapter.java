/*
 * Makes, for each line item, a Facebook interstitial for the placementId parameter of its config.
 * A single FacebookInterstitialAdListener is shared by load and show. Each mediation listener is
 * set on it just before the matching SDK call, so the Facebook callbacks reach whichever listener
 * was set last.
 */
package com.unity3d.mediation.facebookadapter;

import android.content.Context;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.facebookadapter.facebook.FacebookInterstitialAdListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Wraps the Facebook SDK for interstitials: one Facebook ad of the line item's placement, whose
 * callbacks reach the mediation listeners through FacebookInterstitialAdListener.
 */
public class InterstitialAdapter implements IMediationInterstitialAdapter {
	public static final String PLACEMENT_ID_KEY = "placementId";

	@Override
	public IMediationInterstitialAd createInterstitialAd(Context context, MediationAdapterConfiguration config) {
		// Null when the line item has no placementId parameter.
		final String placementId = config.getAdapterParameter(PLACEMENT_ID_KEY);
		final com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(context, placementId);
		final FacebookInterstitialAdListener facebookListener = new FacebookInterstitialAdListener();

		return new IMediationInterstitialAd() {
			@Override
			public void load(IMediationInterstitialLoadListener listener) {
				// Set before loadAd so that a callback coming out of loadAd already finds its
				// listener.
				facebookListener.setLoadListener(listener);
				ad.loadAd(facebookListener);
			}

			@Override
			public void show(Context context, IMediationInterstitialShowListener listener) {
				facebookListener.setShowListener(listener);
				// A false return from show is reported straight to the listener as AD_NOT_LOADED;
				// the show listener was already set, so SDK events can still arrive through it.
				if (!ad.show()) {
					listener.onFailed(ShowError.AD_NOT_LOADED, "Facebook Ad is not loaded");
				}
			}

			@Override
			public String getAdSourceInstance() {
				// The placement id doubles as the ad source instance.
				return placementId;
			}
		};
	}
}
