/*
 * Forwards Facebook ads SDK interstitial callbacks to the mediation layer's interstitial
 * listeners. Load success and errors go to the load listener, while display, dismissal, click and
 * impression go to the show listener. Each listener is set through its own setter and may still be
 * null, in which case the matching event is dropped. A listener set after an event fires never
 * sees that event.
 */
package com.unity3d.mediation.facebookadapter.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class FacebookInterstitialAdListener implements InterstitialAdListener {

    /**
     * Both fields are package-private and start as null, so every callback checks for null before
     * forwarding.
     */
    IMediationInterstitialLoadListener loadListener;
    IMediationInterstitialShowListener showListener;

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (showListener != null) {
            showListener.onShown();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (showListener != null) {
            showListener.onClosed();
        }
    }

    /**
     * Errors are reported only as load failures, with the code and message taken from
     * FacebookErrorCode. If no load listener is set, the error is lost.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        if (loadListener != null) {
            loadListener.onFailed(FacebookErrorCode.parseLoadError(adError), FacebookErrorCode.getErrorMessage(adError));
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (showListener != null) {
            showListener.onClicked();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (showListener != null) {
            showListener.onImpression();
        }
    }

    /**
     * The setters can be called in any order or replaced at any time, because callbacks read the
     * fields when they fire.
     */
    public void setLoadListener(IMediationInterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setShowListener(IMediationInterstitialShowListener showListener) {
        this.showListener = showListener;
    }
}
