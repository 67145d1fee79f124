/*
 * Test double that implements all four adapter listener interfaces, interstitial and rewarded,
 * load and show. Each callback appends one short string to a single list, so a test can compare
 * the whole sequence an adapter produced with one assertEquals. The static config helper builds
 * the adapter configuration that the adapter tests pass in.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records what a network adapter tells the mediation listeners, in order.
 */
public class AdapterRecorder implements IMediationInterstitialLoadListener, IMediationInterstitialShowListener,
        IMediationRewardedLoadListener, IMediationRewardedShowListener {
    /**
     * One list is shared by every callback, so a recorder used for both load and show holds one
     * combined, ordered sequence. It is a plain ArrayList, which is not synchronized.
     */
    public final List<String> events = new ArrayList<>();

    /** An adapter configuration of the given name and value pairs. */
    public static MediationAdapterConfiguration config(String... namesAndValues) {
        // Names and values are read in pairs. With an odd count, namesAndValues[i + 1] runs past
        // the end and throws. A repeated name keeps its last value, and calling config() with no
        // arguments gives an empty map.
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            parameters.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return new MediationAdapterConfiguration(parameters);
    }

    @Override
    public void onLoaded() {
        events.add("loaded");
    }

    @Override
    public void onFailed(AdapterLoadError error, String message) {
        // The load and show failures are overloads told apart by error type; the "load failed" and
        // "show failed" prefixes keep them apart in the list, with the error printed by its
        // toString.
        events.add("load failed " + error);
    }

    @Override
    public void onShown() {
        events.add("shown");
    }

    @Override
    public void onImpression() {
        events.add("impression");
    }

    @Override
    public void onClicked() {
        events.add("clicked");
    }

    @Override
    public void onClosed() {
        events.add("closed");
    }

    @Override
    public void onFailed(ShowError error, String message) {
        events.add("show failed " + error);
    }

    @Override
    public void onUserRewarded(IMediationReward reward) {
        // Amount and type are joined with spaces: amount 1 and type "reward" give "reward 1
        // reward".
        events.add("reward " + reward.getAmount() + " " + reward.getType());
    }
}
