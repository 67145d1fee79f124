package com.unity3d.mediation;

/**
 * The states of an ad: UNLOADED -> LOADING -> LOADED -> SHOWING, and back to UNLOADED.
 */
public enum AdState {
    /**
     * After SHOWING an ad returns here, so one load serves one show.
     */
    UNLOADED,
    LOADING,
    LOADED,
    SHOWING
}
