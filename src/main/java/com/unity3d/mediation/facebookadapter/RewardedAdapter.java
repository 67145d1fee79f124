/*
 * Makes, for each line item, a Facebook rewarded video for the placementId parameter of its
 * config. A single FacebookRewardedAdListener is shared by load and show. Each mediation listener
 * is set on it just before the matching SDK call, so the callbacks reach whichever listener was
 * set last.
 */
package com.unity3d.mediation.facebookadapter;

import android.content.Context;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.facebookadapter.facebook.FacebookRewardedAdListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Wraps the Facebook SDK for rewarded videos: one Facebook ad of the line item's placement, whose
 * callbacks reach the mediation listeners through FacebookRewardedAdListener.
 */
public class RewardedAdapter implements IMediationRewardedAdapter {
	@Override
	public IMediationRewardedAd createRewardedAd(Context context, MediationAdapterConfiguration config) {
		// Reuses the interstitial adapter's key, so both formats read the same placementId
		// parameter.
		final String placementId = config.getAdapterParameter(InterstitialAdapter.PLACEMENT_ID_KEY);
		final com.facebook.ads.RewardedVideoAd ad = new com.facebook.ads.RewardedVideoAd(context, placementId);
		final FacebookRewardedAdListener facebookListener = new FacebookRewardedAdListener();

		return new IMediationRewardedAd() {
			@Override
			public void load(IMediationRewardedLoadListener listener) {
				// Set before loadAd so that a callback coming out of loadAd already finds its
				// listener.
				facebookListener.setLoadListener(listener);
				ad.loadAd(facebookListener);
			}

			@Override
			public void show(Context context, IMediationRewardedShowListener listener) {
				facebookListener.setShowListener(listener);
				// A false return from show is reported straight to the listener as AD_NOT_LOADED
				// rather than through the SDK.
				if (!ad.show()) {
					listener.onFailed(ShowError.AD_NOT_LOADED, "Facebook Ad is not loaded");
				}
			}

			@Override
			public String getAdSourceInstance() {
				return placementId;
			}
		};
	}
}
