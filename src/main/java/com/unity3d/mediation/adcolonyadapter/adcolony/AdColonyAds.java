package com.unity3d.mediation.adcolonyadapter.adcolony;

import android.app.Activity;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * Interacts with the AdColony SDK to retrieve ads and assets to be shown to the user.
 */
public class AdColonyAds implements IAdColonyAds {

    private boolean isInitialized = false;

    /**
     * Initializes the AdColony SDK with the provided data.
     *
     * @param context             Android context.
     * @param requestData         The data needed to initialize AdColony SDK.
     * @param initializationListener The listener to be notified when initialization completes.
     */
    @Override
    public void initialize(Context context, InitializationRequestData requestData, IMediationInitializationListener initializationListener) {
        // AdColony.configure is given an Activity, so any other Context fails here without
        // touching the SDK.
        if (context instanceof Activity) {
            AdColonyAppOptions adColonyAppOptions = setupOptions(requestData);
            // The flag holds whatever configure returns; isSdkInitialized reports it rather than
            // whether this method was ever called.
            isInitialized = AdColony.configure(((Activity)context), adColonyAppOptions, requestData.getAppId(), requestData.getZoneId());
            // The listener is told initialization succeeded even when configure returned false, so
            // callers must check isSdkInitialized for the real outcome.
            initializationListener.onInitialized();
        } else {
            initializationListener.onFailed(AdapterInitializationError.INTERNAL_ERROR, "Provide an Activity context.");
        }
    }

    /**
     * Checks if AdColony SDK has been initialized.
     *
     * @return True if the SDK has been initialized, false otherwise.
     */
    @Override
    public boolean isSdkInitialized() {
        return isInitialized;
    }

    /**
     * Builds the AdColonyAppOptions from the given initialization data.
     *
     * @param data AdColony SDK initialization data.
     * @return AdColonyAppOptions used to initialize the AdColony SDK.
     */
    private AdColonyAppOptions setupOptions(InitializationRequestData data) {
        AdColonyAppOptions options = new AdColonyAppOptions();
        options.setKeepScreenOn(true);
        // A privacy framework is marked required only when its consent value is present; a null
        // value leaves the SDK default untouched.
        if (null != data.getGdprConsent()) {
            options.setPrivacyFrameworkRequired("GDPR", true);
            options.setPrivacyConsentString("GDPR", data.getGdprConsent());
        }
        if (null != data.getCcpaConsent()) {
            options.setPrivacyFrameworkRequired("CCPA", true);
            options.setPrivacyConsentString("CCPA", data.getCcpaConsent());
        }
        // COPPA carries no consent string, only a flag: "true" in any letter case marks it
        // required, and any other text, such as "1", marks it not required.
        if (null != data.getCoppaConsent()) {
            options.setPrivacyFrameworkRequired("COPPA", Boolean.parseBoolean(data.getCoppaConsent()));
        }
        return options;
    }

    /**
     * Creates an instance of AdColonyInterstitialAd.
     */
    @Override
    public IAdColonyInterstitialAd createInterstitial() {
        return new AdColonyInterstitialAd();
    }

    /**
     * Returns an instance of AdColonyRewardedAd.
     */
    @Override
    public IAdColonyRewardedAd createRewarded() {
        return new AdColonyRewardedAd();
    }
}
