package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.errors.AdapterInitializationError;

/**
 * Receives the outcome of a network SDK's initialization.
 */
public interface IMediationInitializationListener {
    void onInitialized();

    /**
     * The error is always INTERNAL_ERROR, the only value it has.
     */
    void onFailed(AdapterInitializationError error, String message);
}
