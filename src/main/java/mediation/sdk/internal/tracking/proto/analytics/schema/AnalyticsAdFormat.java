package mediation.sdk.internal.tracking.proto.analytics.schema;

/**
 * The ad formats that analytics events name.
 */
public enum AnalyticsAdFormat {
    /**
     * Only interstitial and rewarded are named, so another format needs its own constant here.
     */
    AD_UNIT_FORMAT_INTERSTITIAL,
    AD_UNIT_FORMAT_REWARDED
}
