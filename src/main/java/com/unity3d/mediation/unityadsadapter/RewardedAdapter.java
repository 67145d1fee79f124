/*
 * Reads the placement once per line item. Load hands it to UnityAds.load through a wrapping load
 * listener. Show registers a self-removing subclass of the rewarded show listener and then calls
 * UnityAds.show.
 */
package com.unity3d.mediation.unityadsadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.unityadsadapter.unity.UnityAdsRewardedAdLoadListener;
import com.unity3d.mediation.unityadsadapter.unity.UnityAdsRewardedAdShowListener;

/**
 * Wraps the Unity Ads SDK for rewarded ads of the line item's placement. The show listener stays
 * registered with the SDK until its placement finishes or a show error comes.
 */
public class RewardedAdapter implements IMediationRewardedAdapter {
	@Override
	public IMediationRewardedAd createRewardedAd(Context context, MediationAdapterConfiguration config) {
		// Uses the interstitial adapter's key from the same package, so both formats read the same
		// placementId parameter.
		final String placementId = config.getAdapterParameter(InterstitialAdapter.PLACEMENT_ID_KEY);

		return new IMediationRewardedAd() {
			@Override
			public void load(IMediationRewardedLoadListener listener) {
				UnityAds.load(placementId, new UnityAdsRewardedAdLoadListener(placementId, listener));
			}

			@Override
			public void show(Context context, IMediationRewardedShowListener listener) {
				// Added before UnityAds.show so that events raised by the show are already caught.
				UnityAds.addListener(new UnityAdsRewardedAdShowListener(placementId, listener) {
					@Override
					public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {
						// Finish events of other placements reach this listener too; only its own
						// placement removes it, while super is called for all of them.
						if (finishedPlacementId.equals(placementId)) {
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
