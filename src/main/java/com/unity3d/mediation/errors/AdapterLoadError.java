package com.unity3d.mediation.errors;

/**
 * Why a network adapter failed to load its ad.
 */
public enum AdapterLoadError {
    INITIALIZATION_ERROR,
    NO_FILL,
    NETWORK_ERROR,
    /**
     * FacebookErrorCode maps every code other than no fill and network to this.
     */
    UNKNOWN
}
