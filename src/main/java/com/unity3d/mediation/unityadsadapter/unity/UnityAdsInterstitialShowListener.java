/*
 * Translates Unity Ads extended show callbacks into the mediation interstitial show listener for a
 * single placement ID given at construction. Start, click and finish events are forwarded only
 * when their placement matches. Ready and state-change events are ignored. SDK errors are passed
 * on without any placement check.
 */
package com.unity3d.mediation.unityadsadapter.unity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

public class UnityAdsInterstitialShowListener implements IUnityAdsExtendedListener {
    private final String placementId;
    private final IMediationInterstitialShowListener showListener;

    public UnityAdsInterstitialShowListener(String placementId, IMediationInterstitialShowListener showListener) {
        this.placementId = placementId;
        this.showListener = showListener;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        // Here the incoming ID is the receiver, so a null placementId would throw. A start reports
        // shown and then impression, in that order.
        if (placementId.equals(this.placementId)) {
            showListener.onShown();
            showListener.onImpression();
        }
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        if (placementId.equals(this.placementId)) {
            showListener.onClicked();
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Every finish state, including an error, is reported only as a close, so the interstitial
        // path raises no failure here.
        if (placementId.equals(this.placementId)) {
            showListener.onClosed();
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // Errors carry no placement, so this listener receives them whichever placement caused
        // them. The error and its message are joined into the failure text.
        if (showListener != null) {
            showListener.onFailed(ShowError.AD_NETWORK_ERROR, "Unity Ads experienced a show error: " + error + " : " + message);
        }
    }
}
