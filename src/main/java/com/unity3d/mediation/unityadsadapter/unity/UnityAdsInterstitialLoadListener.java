/*
 * Adapts Unity Ads load callbacks to the mediation interstitial load listener for one placement
 * fixed at construction. A load counts as success only when its placement ID matches the stored
 * one. A mismatched ID or any load failure is reported as NO_FILL, with a message naming the
 * stored placement.
 */
package com.unity3d.mediation.unityadsadapter.unity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;

public class UnityAdsInterstitialLoadListener implements IUnityAdsLoadListener {
    private final String placementId;
    private final IMediationInterstitialLoadListener loadListener;

    public UnityAdsInterstitialLoadListener(String placementId, IMediationInterstitialLoadListener loadListener) {
        this.placementId = placementId;
        this.loadListener = loadListener;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // The stored ID is the receiver, so a null incoming ID is a mismatch and becomes NO_FILL
        // instead of throwing.
        if (this.placementId.equals(placementId)) {
            loadListener.onLoaded();
        } else {
            loadListener.onFailed(AdapterLoadError.NO_FILL,
                    "Load failed for placementId " + this.placementId);
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId) {
        // The failing placement is not compared, so a failure for any placement fails this load.
        loadListener.onFailed(AdapterLoadError.NO_FILL, "Load failed for placementId " + this.placementId);
    }
}
