package com.unity3d.mediation.facebookadapter.facebook;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

/**
 * The reward of a completed Facebook rewarded video, which carries no amount or type of its own:
 * the amount is always "1.0" and the type is always empty.
 */
public class FacebookReward implements IMediationReward {
    @Override
    public String getAmount() {
        // A fixed value, the same for every completed video.
        return "1.0";
    }

    @Override
    public String getType() {
        // Empty rather than null, so callers need no null check.
        return "";
    }
}
