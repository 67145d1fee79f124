// Stand-in for the Facebook Audience Network SDK's rewarded video: a non-empty placement fills, locally.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd(RewardedVideoAdListener listener) {
        this.listener = listener;
        loaded = placementId != null && !placementId.isEmpty();
        // Calls back before returning; the real SDK loads asynchronously.
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill for placement " + placementId));
        }
    }

    /**
     * Shows a loaded video once, watched to its end: its impression, completed, closed.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        return true;
    }
}
