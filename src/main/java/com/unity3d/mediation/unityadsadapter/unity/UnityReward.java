/*
 * Fixed reward handed out when a Unity Ads rewarded video completes. Its amount is the text 1.0
 * and its type is an empty string.
 */
package com.unity3d.mediation.unityadsadapter.unity;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

public class UnityReward implements IMediationReward {
    @Override
    public String getAmount() {
        // The amount is returned as a string, not a number.
        return "1.0";
    }

    @Override
    public String getType() {
        return "";
    }
}
