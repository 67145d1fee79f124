package com.unity3d.mediation.errors;

/**
 * Why a network adapter failed to initialize its SDK.
 */
public enum AdapterInitializationError {
    /**
     * The only reason an adapter can give, so every initialization failure maps to it.
     */
    INTERNAL_ERROR
}
