/*
 * Wraps an AdColony interstitial in the mediation interstitial interface. createInterstitialAd
 * turns the adapter configuration into an initialization request, creates one AdColony
 * interstitial, and returns an ad whose load first initializes the AdColony SDK when it is not yet
 * initialized, then loads by the request's zone id. Show hands the listener straight to the
 * AdColony ad, and the zone id is reported as the ad source instance.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyInterstitialAd;
import com.unity3d.mediation.adcolonyadapter.adcolony.InitializationRequestData;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class InterstitialAdapter implements IMediationInterstitialAdapter {
	private final IAdColonyAds adColonyAds;

	public InterstitialAdapter() {
		this(new AdColonyAds());
	}

	InterstitialAdapter(IAdColonyAds adColonyAds) {
		this.adColonyAds = adColonyAds;
	}

	@Override
	public IMediationInterstitialAd createInterstitialAd(Context context, MediationAdapterConfiguration config) {
		// The request and the ad object are built once here and captured by the returned ad, so
		// every load and show on it share one zone id and one AdColony ad.
		final InitializationRequestData initRequest = InitializationRequestData.create(config);
		final IAdColonyInterstitialAd ad = adColonyAds.createInterstitial();

		return new IMediationInterstitialAd() {
			@Override
			public void load(IMediationInterstitialLoadListener listener) {
				if (adColonyAds.isSdkInitialized()) {
					ad.loadAd(initRequest.getZoneId(), listener);

				} else {
					adColonyAds.initialize(context, initRequest, new IMediationInitializationListener() {
						@Override
						public void onInitialized() {
							ad.loadAd(initRequest.getZoneId(), listener);
						}

						@Override
						public void onFailed(AdapterInitializationError error, String message) {
							// When initialization fails, no load is attempted; the load listener
							// gets INITIALIZATION_ERROR with the initialization error and message
							// in its text.
							listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AdColony experienced a load error: " + error + " : " + message);
						}
					});
				}
			}

			@Override
			public void show(Context context, IMediationInterstitialShowListener listener) {
				ad.showAd(listener);
			}

			@Override
			public String getAdSourceInstance() {
				return initRequest.getZoneId();
			}
		};
	}
}
