package com.unity3d.mediation.adcolonyadapter.adcolony;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Class containing the data needed to initialize AdColony SDK.
 */
public class InitializationRequestData {

    /**
     * Used for SDK initialization.
     */
    private final String appId;

    /**
     * Default zone of the adapter.
     */
    private final String zoneId;

    /**
     * User's GDPR consent.
     */
    private final String gdprConsent;

    /**
     * User's CCPA consent.
     */
    private final String ccpaConsent;

    /**
     * User's COPPA consent.
     */
    private final String coppaConsent;

    /**
     * Creates an instance of the data associated with AdColony SDK.
     *
     * @param appId AdColony app ID used for SDK initialization.
     * @param zoneId Default zone of the adapter.
     * @param gdprConsent User's GDPR consent.
     * @param ccpaConsent User's CCPA consent.
     * @param coppaConsent User's COPPA consent.
     */
    public InitializationRequestData(String appId,
                                     String zoneId,
                                     String gdprConsent,
                                     String ccpaConsent,
                                     String coppaConsent) {
        // Any value may be null when its key is absent from the adapter configuration;
        // setupOptions skips the null consent values.
        this.appId = appId;
        this.zoneId = zoneId;
        this.gdprConsent = gdprConsent;
        this.ccpaConsent = ccpaConsent;
        this.coppaConsent = coppaConsent;
    }

    /**
     * Get AdColony app ID used for SDK initialization.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Get default zone of the adapter.
     */
    public String getZoneId() {
        return zoneId;
    }

    /**
     * Get User's GDPR consent.
     */
    public String getGdprConsent() {
        return gdprConsent;
    }

    /**
     * Get User's CCPA consent.
     */
    public String getCcpaConsent() {
        return ccpaConsent;
    }

    /**
     * Get User's COPPA consent.
     */
    public String getCoppaConsent() {
        return coppaConsent;
    }

    /**
     * Create an instance of data associated with AdColony SDK from adapter configuration.
     *
     * @param adapterConfiguration Configuration of the adapter.
     * @return An instance of the data associated with AdColony SDK.
     */
    public static InitializationRequestData create(MediationAdapterConfiguration adapterConfiguration) {
        // Each value is read by its AdColonyKeys name; the dialog keys are not read here, since
        // those settings come per request in RewardedAdRequestData.
        String appId = adapterConfiguration.getAdapterParameter(AdColonyKeys.APP_ID);
        String zoneId = adapterConfiguration.getAdapterParameter(AdColonyKeys.ZONE_ID_KEY);
        String gdprConsent = adapterConfiguration.getAdapterParameter(AdColonyKeys.GDPR_CONSENT_KEY);
        String ccpaConsent = adapterConfiguration.getAdapterParameter(AdColonyKeys.CCPA_CONSENT_KEY);
        String coppaConsent = adapterConfiguration.getAdapterParameter(AdColonyKeys.COPPA_CONSENT_KEY);

        // No value is checked here; null or empty IDs are passed on to configure unchanged.
        return new InitializationRequestData(appId, zoneId, gdprConsent, ccpaConsent, coppaConsent);
    }
}
