/*
 * Forwards Facebook rewarded-video callbacks to the mediation layer's rewarded load and show
 * listeners, each held in a field set by its own setter. Load success and errors reach the load
 * listener, and clicks, impressions, completion and close reach the show listener. Any callback
 * whose target listener is still null is ignored.
 */
package com.unity3d.mediation.facebookadapter.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class FacebookRewardedAdListener implements RewardedVideoAdListener {

    IMediationRewardedLoadListener loadListener;
    IMediationRewardedShowListener showListener;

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

    /**
     * Completion of the video grants the reward, and a new FacebookReward is built for each
     * completion. Like onRewardedVideoClosed, this callback has no Ad argument.
     */
    @Override
    public void onRewardedVideoCompleted() {
        if (showListener != null) {
            showListener.onUserRewarded(new FacebookReward());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (showListener != null) {
            showListener.onImpression();
        }
    }

    /**
     * Close is forwarded independently of completion, so the show listener gets onClosed whether
     * or not onUserRewarded came before it.
     */
    @Override
    public void onRewardedVideoClosed() {
        if (showListener != null) {
            showListener.onClosed();
        }
    }

    public void setLoadListener(IMediationRewardedLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setShowListener(IMediationRewardedShowListener showListener) {
        this.showListener = showListener;
    }
}
