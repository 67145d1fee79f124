/*
 * Maps Unity Ads extended show callbacks for one placement onto the mediation rewarded show
 * listener. Events for other placements are dropped, and a start yields shown and then impression.
 * The finish state decides whether the user is rewarded or a failure is raised before the close.
 * SDK-wide errors are forwarded without a placement check.
 */
package com.unity3d.mediation.unityadsadapter.unity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class UnityAdsRewardedAdShowListener implements IUnityAdsExtendedListener {

    private final String placementId;
    private final IMediationRewardedShowListener showListener;

    public UnityAdsRewardedAdShowListener(String placementId, IMediationRewardedShowListener showListener) {
        this.placementId = placementId;
        this.showListener = showListener;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
    }

    @Override
    public void onUnityAdsStart(String placementId) {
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
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        // Filtering first keeps a finish for another placement from rewarding or closing this ad.
        if (!placementId.equals(this.placementId)) {
            return;
        }

        // Only COMPLETED grants a reward, a new UnityReward with amount 1.0. Any other state apart
        // from ERROR, such as SKIPPED, gives neither a reward nor a failure.
        if (result == UnityAds.FinishState.COMPLETED) {
            showListener.onUserRewarded(new UnityReward());
        } else if (result == UnityAds.FinishState.ERROR) {
            showListener.onFailed(ShowError.UNKNOWN, "UnityAdsSDK called onUnityAdsFinish() with finish state ERROR.");
        }
        // onClosed follows every finish for this placement, so an ERROR finish reaches the
        // listener as a failure and then a close.
        showListener.onClosed();
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // Like the interstitial listener, this forwards every SDK error, whichever placement it
        // concerns.
        if (showListener != null) {
            showListener.onFailed(ShowError.AD_NETWORK_ERROR, "Unity Ads experienced a show error: " + error + " : " + message);
        }
    }
}
