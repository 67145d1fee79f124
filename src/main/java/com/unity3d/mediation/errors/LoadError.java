package com.unity3d.mediation.errors;

/**
 * Why an ad failed to load.
 */
public enum LoadError {
    NETWORK_ERROR,
    NO_FILL,
    /**
     * Unlike AdapterLoadError, there is no INITIALIZATION_ERROR here, and TIMEOUT is added.
     */
    TIMEOUT,
    UNKNOWN
}
