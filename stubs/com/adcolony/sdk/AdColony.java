// Stand-in for the AdColony SDK, which is not served: it fills the zones it was configured with, locally.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AdColony {
    private static final Set<String> zones = ConcurrentHashMap.newKeySet();
    private static volatile AdColonyRewardListener rewardListener;

    private AdColony() {}

    /**
     * Succeeds for an app id with at least one zone, and remembers those zones.
     */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        boolean configured = false;
        for (String zoneId : zoneIds) {
            if (appId != null && !appId.isEmpty() && zoneId != null) {
                zones.add(zoneId);
                configured = true;
            }
        }
        return configured;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        request(zoneId, listener, false);
    }

    /**
     * A request with ad options is one for a rewarded ad.
     */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        request(zoneId, listener, true);
    }

    /**
     * Calls back before returning, unlike the AdColony SDK, which fills requests asynchronously.
     */
    private static void request(String zoneId, AdColonyInterstitialListener listener, boolean rewarded) {
        if (zoneId != null && zones.contains(zoneId)) {
            listener.onRequestFilled(new AdColonyInterstitial(listener, rewarded));
        } else {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
        }
    }
}
