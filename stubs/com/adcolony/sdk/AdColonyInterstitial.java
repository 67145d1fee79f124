// Stand-in for the AdColony SDK's filled ad: show() opens it, is clicked, rewards a rewarded one and closes it.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private final boolean rewarded;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener, boolean rewarded) {
        this.listener = listener;
        this.rewarded = rewarded;
    }

    /**
     * Shows the ad once; after that it has expired.
     */
    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        listener.onOpened(this);
        // Always clicks; AdColony reports only real taps.
        listener.onClicked(this);
        AdColonyRewardListener rewardListener = AdColony.getRewardListener();
        if (rewarded && rewardListener != null) {
            rewardListener.onReward(new AdColonyReward(true, 1, "reward"));
        }
        listener.onClosed(this);
        return true;
    }

    public boolean isExpired() {
        return expired;
    }
}
