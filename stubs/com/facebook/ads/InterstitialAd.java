// Stand-in for the Facebook Audience Network SDK's interstitial: a non-empty placement fills, locally.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd(InterstitialAdListener listener) {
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
     * Shows a loaded ad once: displayed, its impression, dismissed.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
