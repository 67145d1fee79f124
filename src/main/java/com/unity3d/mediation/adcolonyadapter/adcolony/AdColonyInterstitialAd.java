package com.unity3d.mediation.adcolonyadapter.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

/**
 * Interacts with the AdColony SDK to retrieve ads and assets to be shown to the user.
 */
public class AdColonyInterstitialAd implements IAdColonyInterstitialAd {

    /**
     * Set only by onRequestFilled; a later fill replaces it, and it is never cleared after
     * showing.
     */
    private AdColonyInterstitial loadedInterstitialAd;
    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;

    /**
     * Loads an AdColony interstitial ad with the given zone.
     *
     * @param zoneId   String identifying the zone to load the ad.
     * @param listener Ad load listener to be notified if ad succeeds or fails to load.
     */
    @Override
    public void loadAd(String zoneId, IMediationInterstitialLoadListener listener) {
        // The listener is stored before the request, since the fill callback may read it as soon
        // as the request is made.
        loadListener = listener;
        AdColony.requestInterstitial(zoneId, interstitialListener);
    }

    /**
     * Shows the loaded AdColony interstitial ad.
     *
     * @param listener Ad show listener to be notified when/if ad shows.
     */
    @Override
    public void showAd(IMediationInterstitialShowListener listener) {
        // Stored before the check so the open, close and click callbacks reach this listener once
        // show starts.
        showListener = listener;
        // A filled ad can expire before it is shown; an expired ad reports AD_NOT_LOADED just as a
        // missing one does.
        if (isAdLoaded()) {
            if (!loadedInterstitialAd.show()) {
                listener.onFailed(ShowError.AD_NETWORK_ERROR, "AdColony failed to show the ad");
            }
        } else {
            listener.onFailed(ShowError.AD_NOT_LOADED, "AdColony Ad is null or has expired");
        }
    }

    /**
     * Checks if loaded ad is not null or expired.
     */
    private boolean isAdLoaded() {
        return null != loadedInterstitialAd && !loadedInterstitialAd.isExpired();
    }

    /**
     * One listener instance serves every request from this object, so callbacks always go to
     * whichever load and show listeners were set last.
     */
    private final AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            loadedInterstitialAd = adColonyInterstitial;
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
            // Opening the ad counts as both shown and impression; both fire together, in that
            // order.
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
}
