package com.unity3d.mediation.errors;

/**
 * Why an ad failed to show.
 */
public enum ShowError {
    /**
     * The Facebook adapters report this when the SDK's show call returns false.
     */
    AD_NOT_LOADED,
    AD_NETWORK_ERROR,
    UNKNOWN
}
