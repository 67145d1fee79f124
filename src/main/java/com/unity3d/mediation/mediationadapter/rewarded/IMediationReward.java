package com.unity3d.mediation.mediationadapter.rewarded;

/**
 * A reward that a network granted for a watched ad.
 */
public interface IMediationReward {
    /**
     * A string, such as "1.0" from FacebookReward. Parse it before any arithmetic.
     */
    String getAmount();

    String getType();
}
