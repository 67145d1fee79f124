/*
 * Reads the placement once per line item. Load hands it to UnityAds.load through a wrapping load
 * listener. Show registers a self-removing subclass of the show listener and then calls
 * UnityAds.show.
 */
package com.unity3d.mediation.unityadsadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.unityadsadapter.unity.UnityAdsInterstitialLoadListener;
import com.unity3d.mediation.unityadsadapter.unity.UnityAdsInterstitialShowListener;

/**
 * Wraps the Unity Ads SDK for interstitials of the line item's placement. The show listener stays
 * registered with the SDK until its placement finishes or a show error comes.
 */
public class InterstitialAdapter implements IMediationInterstitialAdapter {
	/**
	 * Also read by the Unity Ads RewardedAdapter, so both formats use the same placementId
	 * parameter.
	 */
	public static final String PLACEMENT_ID_KEY = "placementId";

	@Override
	public IMediationInterstitialAd createInterstitialAd(Context context, MediationAdapterConfiguration config) {
		final String placementId = config.getAdapterParameter(PLACEMENT_ID_KEY);

		return new IMediationInterstitialAd() {
			@Override
			public void load(IMediationInterstitialLoadListener listener) {
				UnityAds.load(placementId, new UnityAdsInterstitialLoadListener(placementId, listener));
			}

			@Override
			public void show(Context context, IMediationInterstitialShowListener listener) {
				// Added before UnityAds.show so that events raised by the show are already caught.
				UnityAds.addListener(new UnityAdsInterstitialShowListener(placementId, listener) {
					@Override
					public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {
						// The SDK sends finish events of every placement to every registered
						// listener, so only its own placement removes it. super still gets every
						// finish, whatever its placement.
						if (finishedPlacementId.equals(placementId)) {
							// Removed before super runs, so nothing super triggers sees this
							// listener still registered.
							UnityAds.removeListener(this);
						}
						super.onUnityAdsFinish(finishedPlacementId, finishState);
					}

					@Override
					public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
						// Any error removes the listener, whatever placement it concerns.
						UnityAds.removeListener(this);
						super.onUnityAdsError(error, message);
					}
				});
				// The context must be an Activity; any other Context throws ClassCastException
				// here.
				UnityAds.show((Activity) context, placementId);
			}

			@Override
			public String getAdSourceInstance() {
				return placementId;
			}
		};
	}
}
