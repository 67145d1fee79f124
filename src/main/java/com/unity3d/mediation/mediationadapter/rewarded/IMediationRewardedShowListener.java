package com.unity3d.mediation.mediationadapter.rewarded;

import com.unity3d.mediation.errors.ShowError;

/**
 * Receives the events of a network's rewarded show.
 */
public interface IMediationRewardedShowListener {
    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onFailed(ShowError error, String message);

    /**
     * The reward's amount and type are strings, as the network gave them.
     */
    void onUserRewarded(IMediationReward reward);
}
