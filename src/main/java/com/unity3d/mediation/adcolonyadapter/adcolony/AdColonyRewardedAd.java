package com.unity3d.mediation.adcolonyadapter.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyZone;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Interacts with the AdColony SDK to retrieve ads and assets to be shown to the user.
 */
public class AdColonyRewardedAd implements IAdColonyRewardedAd {

    // The loaded rewarded ad, delivered by AdColony as an interstitial
    private AdColonyInterstitial rewardedAd;

    /**
     * Created once and reused, so dialog settings from the last loadAd call carry into every later
     * request.
     */
    private final AdColonyAdOptions adColonyAdOptions;

    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;

    /**
     * Creates instance with non-null AdColonyAdOptions object to hold user settings.
     */
    public AdColonyRewardedAd() {
        this.adColonyAdOptions = new AdColonyAdOptions();
    }

    /**
     * Sets rewardListener and sends it to the AdColony SDK along with other settings.
     * Loads an AdColony rewarded ad with the given zone.
     *
     * @param requestData Object holding RewardedAdRequestData settings.
     * @param listener    Ad load listener to be notified if ad succeeds or fails to load.
     */
    @Override
    public void loadAd(RewardedAdRequestData requestData, IMediationRewardedLoadListener listener) {
        this.loadListener = listener;
        // The reward listener is registered on the SDK as a whole, so loading another rewarded ad
        // moves rewards to that instance.
        AdColony.setRewardListener(this::onRewarded);
        // Options are set before the request because they are passed along with it.
        adColonyAdOptions.enableConfirmationDialog(requestData.isConfirmationDialogEnabled());
        adColonyAdOptions.enableResultsDialog(requestData.isResultsDialogEnabled());
        AdColony.requestInterstitial(requestData.getZoneId(), interstitialListener, adColonyAdOptions);
    }

    /**
     * Shows the loaded AdColony rewarded ad.
     *
     * @param listener Ad show listener to be notified when/if ad shows.
     */
    @Override
    public void showAd(IMediationRewardedShowListener listener) {
        showListener = listener;
        // An ad filled but since expired gives AD_NOT_LOADED, the same as one never filled.
        if (isAdLoaded()) {
            if (!rewardedAd.show()) {
                listener.onFailed(ShowError.AD_NETWORK_ERROR, "AdColony failed to show the ad");
            }
        } else {
            listener.onFailed(ShowError.AD_NOT_LOADED, "AdColony Ad is null or has expired");
        }
    }

    /**
     * A single listener serves every request, so callbacks use the load and show listeners from
     * the latest calls.
     */
    private final AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            rewardedAd = adColonyInterstitial;
            if (null != loadListener) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            if (null != loadListener) {
                loadListener.onFailed(AdapterLoadError.NO_FILL, "AdColony experienced a load error : Request not filled for zone " + zone.getZoneID());
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial adColonyInterstitial) {
            if (null != showListener) {
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial adColonyInterstitial) {
            if (null != showListener) {
                showListener.onClosed();
            }
        }

        @Override
        public void onClicked(AdColonyInterstitial adColonyInterstitial) {
            if (null != showListener) {
                showListener.onClicked();
            }
        }
    };

    /**
     * Checks if loaded ad is not null or expired.
     **/
    private boolean isAdLoaded() {
        return null != rewardedAd && !rewardedAd.isExpired();
    }

    /**
     * Forwards a successful AdColony reward to the show listener.
     *
     * @param adColonyReward {@link AdColonyReward} containing the rewarding data.
     */
    private void onRewarded(AdColonyReward adColonyReward) {
        // Only successful rewards are forwarded. showListener is read without a null check, so a
        // reward arriving before showAd has set it throws.
        if (adColonyReward.success()) {
            showListener.onUserRewarded(new AdColonyRewardResult(adColonyReward));
        }
    }
}
