// Stand-in for the Unity Ads SDK: a non-empty placement loads, locally; a show is watched to its end.
package com.unity3d.ads;

import android.app.Activity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum PlacementState { READY, NOT_AVAILABLE }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();

    private UnityAds() {}

    /**
     * Reports the load before returning, unlike Unity Ads, which reports it later.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (placementId != null && !placementId.isEmpty()) {
            loaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        } else {
            listener.onUnityAdsFailedToLoad(placementId);
        }
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shows a loaded placement once: every listener hears its start, then its completed finish.
     */
    public static void show(Activity activity, String placementId) {
        if (!loaded.remove(placementId)) {
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not loaded");
            }
            return;
        }
        // Both events fire before show returns, unlike Unity Ads, which reports them as playback
        // happens.
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
        }
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
