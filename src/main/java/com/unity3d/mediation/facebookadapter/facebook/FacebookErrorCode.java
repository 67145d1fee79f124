/*
 * Turns a Facebook AdError into a mediation load error and a message.
 */
package com.unity3d.mediation.facebookadapter.facebook;

import com.facebook.ads.AdError;
import com.unity3d.mediation.errors.AdapterLoadError;

/**
 * Maps the Facebook SDK's errors to the mediation load errors.
 */
public final class FacebookErrorCode {
    private FacebookErrorCode() {}

    /**
     * Only the no-fill and network codes have their own mapping; any other code gives UNKNOWN, and
     * INITIALIZATION_ERROR is never returned.
     */
    public static AdapterLoadError parseLoadError(AdError adError) {
        switch (adError.getErrorCode()) {
            case AdError.NO_FILL_ERROR_CODE:
                return AdapterLoadError.NO_FILL;
            case AdError.NETWORK_ERROR_CODE:
                return AdapterLoadError.NETWORK_ERROR;
            default:
                return AdapterLoadError.UNKNOWN;
        }
    }

    public static String getErrorMessage(AdError adError) {
        // A code of 1001 with message "x" gives "Facebook experienced a load error: 1001 : x".
        return "Facebook experienced a load error: " + adError.getErrorCode() + " : " + adError.getErrorMessage();
    }
}
