package com.unity3d.mediation.adcolonyadapter.adcolony;

/**
 * AdColony keys used as the adapter specific data.
 */
public class AdColonyKeys {

    /**
     * AdColony SDK app ID key.
     */
    public static final String APP_ID = "appId";

    /**
     * AdColony SDK zone ID key.
     */
    public static final String ZONE_ID_KEY = "zoneId";

    /**
     * AdColony SDK GDPR consent key.
     */
    public static final String GDPR_CONSENT_KEY = "gdprConsent";

    /**
     * AdColony SDK CCPA consent key.
     */
    public static final String CCPA_CONSENT_KEY = "ccpaConsent";

    /**
     * AdColony SDK COPPA consent key.
     */
    public static final String COPPA_CONSENT_KEY = "coppaConsent";

    /**
     * AdColony SDK confirmation dialog enabled key.
     */
    public static final String CONFIRMATION_DIALOG_ENABLED_KEY = "confirmationDialogEnabled";

    /**
     * AdColony SDK result dialog enabled key.
     */
    public static final String RESULT_DIALOG_ENABLED_KEY = "resultDialogEnabled";

    /**
     * Consent is required boolean value.
     */
    public static final String CONSENT_REQUIRED = "true";

    /**
     * Consent is not required boolean value.
     */
    public static final String CONSENT_NOT_REQUIRED = "false";

    /**
     * Consent is accepted value.
     */
    public static final String CONSENT_ACCEPTED = "1";

    /**
     * Consent is denied value.
     */
    public static final String CONSENT_DENIED = "0";

    /**
     * Prevents instantiation.
     */
    private AdColonyKeys() { }
}
