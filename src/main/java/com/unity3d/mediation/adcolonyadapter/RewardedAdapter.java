/*
 * Wraps an AdColony rewarded ad in the mediation rewarded interface. createRewardedAd builds an
 * initialization request and a rewarded request from the adapter configuration, gives both the
 * same zone id, and returns an ad whose load initializes the AdColony SDK first when needed and
 * then loads with the rewarded request. Show passes the listener to the AdColony ad, and the zone
 * id is reported as the ad source instance.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyKeys;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyRewardedAd;
import com.unity3d.mediation.adcolonyadapter.adcolony.InitializationRequestData;
import com.unity3d.mediation.adcolonyadapter.adcolony.RewardedAdRequestData;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class RewardedAdapter implements IMediationRewardedAdapter {
	private final IAdColonyAds adColonyAds;

	public RewardedAdapter() {
		this(new AdColonyAds());
	}

	RewardedAdapter(IAdColonyAds adColonyAds) {
		this.adColonyAds = adColonyAds;
	}

	@Override
	public IMediationRewardedAd createRewardedAd(Context context, MediationAdapterConfiguration config) {
		final InitializationRequestData initRequest = InitializationRequestData.create(config);
		final RewardedAdRequestData adRequest = extractAdParameters(config);
		// The zone id is read only from the initialization request and copied in here, so the zone
		// that is loaded matches the one getAdSourceInstance reports.
		adRequest.setZoneId(initRequest.getZoneId());

		final IAdColonyRewardedAd ad = adColonyAds.createRewarded();

		return new IMediationRewardedAd() {
			@Override
			public void load(IMediationRewardedLoadListener listener) {
				if (adColonyAds.isSdkInitialized()) {
					ad.loadAd(adRequest, listener);

				} else {
					// When initialization fails, no load is attempted; the load listener gets
					// INITIALIZATION_ERROR with the initialization error and message in its text.
					adColonyAds.initialize(context, initRequest, new IMediationInitializationListener() {
						@Override
						public void onInitialized() {
							ad.loadAd(adRequest, listener);
						}

						@Override
						public void onFailed(AdapterInitializationError error, String message) {
							listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AdColony experienced a load error: " + error + " : " + message);
						}
					});
				}
			}

			@Override
			public void show(Context context, IMediationRewardedShowListener listener) {
				ad.showAd(listener);
			}

			@Override
			public String getAdSourceInstance() {
				return initRequest.getZoneId();
			}
		};
	}

	/**
	 * Each dialog flag is set only when its key is present, so an absent key leaves the
	 * RewardedAdRequestData default in place. Boolean.parseBoolean yields true only for "true" in
	 * any letter case, so a value such as "yes" or "1" sets the flag to false.
	 */
	private RewardedAdRequestData extractAdParameters(MediationAdapterConfiguration config) {
		RewardedAdRequestData adRequest = new RewardedAdRequestData();

		String confirmationEnabled = config.getAdapterParameter(AdColonyKeys.CONFIRMATION_DIALOG_ENABLED_KEY);
		String resultEnabled = config.getAdapterParameter(AdColonyKeys.RESULT_DIALOG_ENABLED_KEY);

		if (confirmationEnabled != null) {
			adRequest.setConfirmationDialogEnabled(Boolean.parseBoolean(confirmationEnabled));
		}

		if (resultEnabled != null) {
			adRequest.setResultsDialogEnabled(Boolean.parseBoolean(resultEnabled));
		}

		return adRequest;
	}
}
