/*
 * Rewarded counterpart of the interstitial load adapter. It reports a Unity Ads load for the
 * placement fixed at construction to the mediation rewarded load listener. A load for a different
 * placement, or any failure, is treated as NO_FILL.
 */
package com.unity3d.mediation.unityadsadapter.unity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;

public class UnityAdsRewardedAdLoadListener implements IUnityAdsLoadListener {
    private final String placementId;
    private final IMediationRewardedLoadListener loadListener;

    public UnityAdsRewardedAdLoadListener(String placementId, IMediationRewardedLoadListener loadListener) {
        this.placementId = placementId;
        this.loadListener = loadListener;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // The stored ID is the receiver, so a null incoming ID counts as a mismatch and is
        // reported as NO_FILL.
        if (this.placementId.equals(placementId)) {
            loadListener.onLoaded();
        } else {
            loadListener.onFailed(AdapterLoadError.NO_FILL, "Load failed for placementId " + this.placementId);
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId) {
        // The failing placement is not compared, and the message always names the stored
        // placement.
        loadListener.onFailed(AdapterLoadError.NO_FILL, "Load failed for placementId " + this.placementId);
    }
}
